/*
 * Redraws txtMoney whenever the fragment model's couponAmount changes. It picks the coupon field
 * that matches offerType 0 to 3, and any other type shows "0". The amount is written as a styled
 * string: a "¥" sign followed by the formatted amount.
 */
package com.cyvilor.cmvip.module.personal

import android.widget.TextView
import androidx.databinding.Observable
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.SpanUtils
import com.cyvilor.cmvip.utilities.formatPrice

class CouponAmountObserver(val fragment: OfferFragment) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // A null couponAmount leaves the current text untouched.
        fragment.model.couponAmount.get()?.also {
            val amount = when (fragment.offerType) {
                0 -> it.cyCoupon
                1 -> it.psCoupon
                2 -> it.xjCoupon
                3 -> it.ljCoupon
                else -> "0"
            }

            fragment.requireView().findViewById<TextView>(R.id.txtMoney).text = with(SpanUtils(fragment.requireContext())) {
                this.append("¥")
                this.setFontSize(30, true)
                this.append(formatPrice(amount))
                this.setFontSize(40, true)
                this.create()
            }
        }
    }
}
