package com.cyvilor.cmvip.module.personal

import android.widget.TextView
import androidx.databinding.k
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.SpanUtils
import com.cyvilor.cmvip.utilities.formatPrice

class CouponAmountObserver(val fragment: OfferFragment) : k.a_2() {
    override fun a(sender: k?, propertyId: Int) {
        // Nothing is updated while f() returns null.
        fragment.model.couponAmount.f()?.also {
            // The offer type picks the coupon field: 0 cyCoupon, 1 psCoupon, 2 xjCoupon, 3
            // ljCoupon; any other type shows "0".
            val amount = when (fragment.offerType) {
                0 -> it.cyCoupon
                1 -> it.psCoupon
                2 -> it.xjCoupon
                3 -> it.ljCoupon
                else -> "0"
            }

            // The currency sign and the formatted amount are appended separately, with 30 and 40
            // passed after each.
            fragment.requireView().findViewById<TextView>(R.id.txtMoney).text = with(SpanUtils(fragment.context)) {
                this.a("¥")
                this.a(30, true)
                this.a(formatPrice(amount))
                this.a(40, true)
                this.b()
            }
        }
    }
}
