/*
 * Fills the confirm-pay screen from a MemberRecharge result. It stores vipMoney in preferences and
 * on the activity, then shows the price, invite code, validity date, agreement text and coupon
 * amounts. Amount fields are divided by 100 before formatPrice, so a vipMoney of 9900 shows as ￥
 * followed by the formatted 99.0.
 */
package com.cyvilor.cmvip.module.order

import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.Observer
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.MemberRecharge
import com.cyvilor.cmvip.utilities.AppPreferences
import com.cyvilor.cmvip.utilities.SpanUtils
import com.cyvilor.cmvip.utilities.formatPrice

class RechargeObserver(private val activity: ConfirmPayActivity) : Observer<MemberRecharge> {

    override fun onChanged(bean: MemberRecharge) {
        // vipMoney must be non-null. The !! conversion below throws otherwise, after the
        // preference and activity.money are already written.
        AppPreferences.getInstance().put("vip_money", bean.vipMoney)
        activity.money = bean.vipMoney
        activity.findViewById<TextView>(R.id.txtPayMoney)
            .text = "￥${formatPrice((bean.vipMoney!!.toDouble() / 100).toString())}"
        activity.findViewById<TextView>(R.id.txtCode).text = bean.invitorCode
        // txtDelivery is put in its selected state before its text is replaced below.
        activity.findViewById<TextView>(R.id.txtDelivery).isSelected = true
        activity.findViewById<TextView>(R.id.txtValidityPeriod).text = bean.effectiveDate
        // Two spans at size 12: a grey prefix followed by the agreement title in blue.
        activity.findViewById<TextView>(R.id.txtProtocol).text =
            SpanUtils(activity).append("点击开通即代表您同意")
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#666666")).append("《盟选用户协议》")
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#2680EB")).create()
        // Two lines, each with a label at size 16 and an amount at size 22. cyCoupon and psCoupon
        // must be non-null.
        activity.findViewById<TextView>(R.id.txtDelivery).text =
            SpanUtils(activity).append("茶饮券￥").setFontSize(16, true)
                .append(formatPrice((bean.cyCoupon!!.toDouble() / 100).toString()))
                .setFontSize(22, true).append("\n配送券￥").setFontSize(16, true)
                .append(formatPrice((bean.psCoupon!!.toDouble() / 100).toString()))
                .setFontSize(22, true).create()

        // txtCash shows the same cyCoupon and psCoupon values as txtDelivery, under the cash and
        // gift coupon labels.
        activity.findViewById<TextView>(R.id.txtCash).text =
            SpanUtils(activity).append("现金券￥").setFontSize(16, true)
                .append(formatPrice((bean.cyCoupon!!.toDouble() / 100).toString()))
                .setFontSize(22, true).append("\n礼金券￥").setFontSize(16, true)
                .append(formatPrice((bean.psCoupon!!.toDouble() / 100).toString()))
                .setFontSize(22, true).create()
    }
}
