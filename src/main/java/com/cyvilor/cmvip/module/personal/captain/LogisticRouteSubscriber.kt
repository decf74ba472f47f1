/*
 * Appends the route entries from a successful order-detail response to the model's logistic list.
 */
package com.cyvilor.cmvip.module.personal.captain

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.order.OrderDetail
import io.github.evnevan.pomelo.a_2

class LogisticRouteSubscriber(private val model: CaptainOrderModel) :
    a_2<BaseResponse<OrderDetail>>() {

  override fun onSuccess(resp: BaseResponse<OrderDetail>) {
    // A null logisticInfo or route adds nothing, and nothing is cleared first, so a second success
    // adds the route again.
    model.logistic.addAll(resp.data.logisticInfo?.route ?: listOf())
  }
}
