/*
 * Starts ConfirmOrderActivity from the held SelfGoodsDetailActivity for each OrderInfo it
 * observes, carrying the value in the "order" extra, even when the value is null.
 */
package com.cyvilor.cmvip.module.detail

import android.content.Intent
import androidx.lifecycle.Observer
import com.cyvilor.cmvip.data.entity.order.OrderInfo
import com.cyvilor.cmvip.module.order.ConfirmOrderActivity

class ConfirmOrderObserver(private val activity: SelfGoodsDetailActivity) : Observer<OrderInfo> {

    override fun onChanged(orderInfo: OrderInfo?) {
        val intent = Intent(activity,
                ConfirmOrderActivity::class.java)
        intent.putExtra("order", orderInfo)
        activity.startActivity(intent)
    }
}
