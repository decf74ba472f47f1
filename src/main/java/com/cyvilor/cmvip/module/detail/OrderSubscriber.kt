/*
 * Handles an order response by first running the superclass c, then writing resp.data into
 * model.orderInfo; context and listener are used only as arguments to the c_2 constructor.
 */
package com.cyvilor.cmvip.module.detail

import android.app.Activity
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.order.OrderInfo
import io.github.evnevan.pomelo.b.a_2
import io.github.evnevan.pomelo.c_2

class OrderSubscriber(private val model: SelfGoodsDetailModel,
                      private val activity: Activity,
                      context: Activity,
                      listener: a_2) :
    c_2<BaseResponse<OrderInfo>>(context, listener) {

    override fun c(resp: BaseResponse<OrderInfo>) {
        super.c(resp)
        model.orderInfo.value = resp.data
    }
}
