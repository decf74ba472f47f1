/*
 * Rewrites the activity's buy label on each property change, dividing the model's buyTip string by
 * 100 and showing the amount only above a floor.
 */
package com.cyvilor.cmvip.module.detail

import android.annotation.SuppressLint
import androidx.databinding.Observable
import com.cyvilor.cmvip.utilities.formatPrice
import com.cyvilor.cmvip.utilities.isLoggedIn

class BuyMoneyCallback(private val activity: SelfGoodsDetailActivity) : androidx.databinding.Observable.OnPropertyChangedCallback() {
  @SuppressLint("SetTextI18n")
  override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
    val buyTip = activity.model.buyTip.get()!!
    // For "250" this gives 2.5, so a logged-in user sees the formatPrice text; "0" gives 0.0,
    // below 0.01, so the plain label shows.
    val value = (buyTip.toDouble() / 100)
    if(value >= 0.01 && isLoggedIn()){
      activity.tvBuyTip.text = "购买省${formatPrice(value.toString())}"
    }else{
      activity.tvBuyTip.text = "购买"
    }
  }
}
