/*
 * Shows member recharge money as vipMoney divided by 100; for example, 1250 shows 12.5 and 1000
 * shows 10.0.
 */
package com.cyvilor.cmvip.module.personal

import android.widget.TextView
import androidx.lifecycle.Observer
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.MemberRecharge

internal class VipMoneyObserver(private val activity: MemberBenefitsActivity) : Observer<MemberRecharge> {

    override fun onChanged(t: MemberRecharge) {
        activity.findViewById<TextView>(R.id.txtMoney).text = "${t.vipMoney.toDouble() / 100}"
    }
}
