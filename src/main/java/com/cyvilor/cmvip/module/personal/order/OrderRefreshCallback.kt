/*
 * On each response passed to c, ignores its contents, reloads the order detail through the model,
 * then broadcasts the refresh_order_status action so its receivers can refresh.
 */
package com.cyvilor.cmvip.module.personal.order

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast
import io.github.evnevan.pomelo.a_2

class OrderRefreshCallback internal constructor(private val model: OrderDetailModel) : a_2<BaseResponse<Any>>() {

    override fun c(resp: BaseResponse<Any>) {
        model.loadOrderDetail()
        LifecycleBroadcast.sendBroadcast("com.cyvilor.cmvip.refresh_order_status")
    }

}
