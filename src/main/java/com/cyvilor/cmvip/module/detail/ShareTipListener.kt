/*
 * Keeps the share label in step with the model's shareTip: on each change it shows the amount with
 * an earnings label only when it is positive and the user is logged in.
 */
package com.cyvilor.cmvip.module.detail

import android.annotation.SuppressLint
import androidx.databinding.Observable
import com.cyvilor.cmvip.utilities.formatPrice
import com.cyvilor.cmvip.utilities.isLoggedIn

class ShareTipListener internal constructor(private val activity: GoodDetailActivity) :
    Observable.OnPropertyChangedCallback() {
    @SuppressLint("SetTextI18n")
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val money = activity.model.shareTip.get()!!
        // Zero, a negative amount or a logged-out user all show just the plain label.
        if (money.toDouble() > 0 && isLoggedIn()) {
            activity.tvShareTip.text = "分享赚¥${money.formatPrice()}"
        } else {
            activity.tvShareTip.text = "分享"
        }
    }
}
