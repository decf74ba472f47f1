/*
 * Stores the order detail from a successful response in model.orderDetail. Setting the observable
 * field notifies its property-changed callbacks when the value differs.
 */
package com.cyvilor.cmvip.module.personal.captain

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.order.OrderDetail
import io.github.evnevan.pomelo.a_2

class OrderDetailSubscriber(private val model: CaptainOrderModel) :
    a_2<BaseResponse<OrderDetail>>() {

  override fun onSuccess(resp: BaseResponse<OrderDetail>) {
    model.orderDetail.set(resp.data)
  }
}
