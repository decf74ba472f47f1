/*
 * Receives the pay type chosen in the payment dialog. For non-members without an area, it only
 * shows a toast asking for a region. Otherwise it marks the activity as paying, stores the pay
 * type, and submits the area code and the invite code from txtCode with a fixed 1 argument.
 */
package com.cyvilor.cmvip.module.order

import android.text.TextUtils
import android.widget.TextView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.MemberStatus
import com.cyvilor.cmvip.utilities.memberStatus
import io.github.evnevan.android.utilities.ToastUtils

class PayTypeSubmitter(private val owner: PayButtonClickListener) : (Int) -> Unit {
    override fun invoke(payType: Int) {
        // Members skip the area check, so their areaCode may be empty when submitted.
        if (memberStatus != MemberStatus.MEMBER && TextUtils.isEmpty(owner.activity.areaCode)) {
            ToastUtils.show("请选择地区")
        } else {
            // isPay and payType are set before the request, so PayStatusCallback can later read
            // payType for the result label.
            owner.activity.isPay = true
            owner.activity.payType = payType
            owner.activity.model.submitInviteCode(
                owner.activity, owner.activity.areaCode,
                owner.activity.findViewById<TextView>(R.id.txtCode).text.toString(), 1, payType
            )
        }
    }
}
