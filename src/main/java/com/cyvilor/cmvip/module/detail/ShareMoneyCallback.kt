/*
 * Rewrites the activity's share label on each property change, dividing the model's shareTip
 * string by 100 and showing the earnings only above a floor.
 */
package com.cyvilor.cmvip.module.detail

import android.annotation.SuppressLint
import androidx.databinding.Observable
import com.cyvilor.cmvip.utilities.formatPrice
import com.cyvilor.cmvip.utilities.isLoggedIn

class ShareMoneyCallback(private val activity: SelfGoodsDetailActivity) : androidx.databinding.Observable.OnPropertyChangedCallback() {
  @SuppressLint("SetTextI18n")
  override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
    val shareTip = activity.model.shareTip.get()!!
    // For "150" this gives 1.5, so a logged-in user sees the formatPrice text; "0" or a logged-out
    // user gets the plain label.
    val value = (shareTip.toDouble() / 100)
    if(value >= 0.01 && isLoggedIn()){
      activity.tvShareTip.text = "分享赚￥${formatPrice(value.toString())}"
    }else{
      activity.tvShareTip.text = "分享"
    }

  }
}
