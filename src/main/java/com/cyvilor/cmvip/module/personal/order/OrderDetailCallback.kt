/*
 * Stores the data of a successful order-detail response in the model's orderDetail value, after
 * the base subscriber's onSuccess has run.
 */
package com.cyvilor.cmvip.module.personal.order

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.order.OrderDetail
import io.github.evnevan.pomelo.BaseSubscriber

internal class OrderDetailCallback(private val model: OrderDetailModel) : BaseSubscriber<BaseResponse<OrderDetail>>() {
    override fun onSuccess(t: BaseResponse<OrderDetail>) {
        super.onSuccess(t)
        model.orderDetail.value = t.data
    }
}
