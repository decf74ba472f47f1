/*
 * Keeps the buy label in step with the model's buyTip: on each property change it reads the
 * amount, and shows it with a savings label only when it is positive and the user is logged in.
 */
package com.cyvilor.cmvip.module.detail

import android.annotation.SuppressLint
import androidx.databinding.Observable
import com.cyvilor.cmvip.utilities.formatPrice
import com.cyvilor.cmvip.utilities.isLoggedIn

class BuyTipListener internal constructor(private val activity: GoodDetailActivity) :
    Observable.OnPropertyChangedCallback() {

    @SuppressLint("SetTextI18n")
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val money = activity.model.buyTip.get()!!
        // Zero, a negative amount or a logged-out user all fall back to the plain label, so "0"
        // shows only the plain text.
        if (money.toDouble() > 0 && isLoggedIn()) {
            activity.tvBuyTip.text = "购买省¥${money.formatPrice()}"
        } else {
            activity.tvBuyTip.text = "购买"
        }
    }
}
