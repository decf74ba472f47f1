/*
 * Handles payment polling. While orderNo reads "1" and retries remain, it schedules
 * PayStatusRetryTask after 2 seconds. Otherwise it hides loading and opens the pay result screen
 * with the amount, pay-type label and order id.
 */
package com.cyvilor.cmvip.module.order

import android.content.Intent
import android.widget.TextView
import androidx.databinding.Observable
import com.cyvilor.cmvip.R

class PayStatusCallback(val activity: ConfirmPayActivity) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // The check runs before the increment, so a count starting at 0 allows four retries (0 to
        // 3). The txtCash view is only used to post the delayed task.
        if (activity.model.orderNo.get() == "1" && activity.requestCount <= 3) {
            activity.requestCount++
            activity.findViewById<TextView>(R.id.txtCash).postDelayed(PayStatusRetryTask(this), 2000L)
        } else {
            activity.hideLoading()
            val intent = Intent(activity, PayResultActivity::class.java)
            // key_type is 2 when the status is still "1" after retries run out, and 1 otherwise. A
            // payType of 1 is labelled as Alipay, and any other value as WeChat Pay.
            if (activity.model.orderNo.get() == "1") {
                intent.putExtra("key_type", 2)
            } else {
                intent.putExtra("key_type", 1)
            }
            intent.putExtra("key_money", activity.money)
            intent.putExtra(
                "key_paytype",
                if (activity.payType == 1) "支付宝" else "微信支付"
            )
            intent.putExtra("orderid", activity.model.orderId.get())
            intent.putExtra("form_page", activity::class.qualifiedName)
            activity.startActivity(intent)
        }
    }
}
