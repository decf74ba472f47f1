/*
 * Opens PayResultActivity when the observed order state changes. It passes the result type, the
 * amount, a pay type label, the order id and this activity's class name as the source page.
 */
package com.cyvilor.cmvip.module.order

import android.content.Intent
import androidx.databinding.Observable

class OpenPayResultCallback(private val activity: ConfirmOrderActivity) : Observable.OnPropertyChangedCallback(){
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val intent = Intent(activity, PayResultActivity::class.java)
        val orderDetail = activity.model.orderDetail.get()
        // Status 1 or -1 counts as failure; any other status, including a null order detail, is
        // sent as success.
        if (orderDetail?.status == 1) {
            intent.putExtra(PayResultActivity.KEY_TYPE, PayResultActivity.TYPE_FAILURE)
        } else {
            val detail = activity.model.orderDetail.get()
            if (detail?.status == -1) {
                intent.putExtra(PayResultActivity.KEY_TYPE, PayResultActivity.TYPE_FAILURE)
            } else {
                intent.putExtra(PayResultActivity.KEY_TYPE, PayResultActivity.TYPE_SUCCESS)
            }
        }
        // Sends total plus shipping as a double string; for example, 1000 and 500 give "1500.0",
        // which the result screen divides by 100.
        intent.putExtra(PayResultActivity.KEY_MONEY,
                (activity.order.totalPrice.toDouble() + activity.order.shippingPrice.toDouble()).toString())
        // payType 1 picks the first label; any other value picks the second.
        intent.putExtra(PayResultActivity.KEY_PAYTYPE, if (activity.payType == 1) "支付宝" else "微信支付")
        intent.putExtra(PayResultActivity.KEY_ORDERID, activity.model.orderId.get())
        intent.putExtra(PayResultActivity.KEY_FORMPAGE, activity::class.qualifiedName)
        activity.startActivity(intent)
    }
}
