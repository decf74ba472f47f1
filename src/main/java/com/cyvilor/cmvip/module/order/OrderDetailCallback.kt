/*
 * Passes context and listener up to c_2. In its c override it lets the base handling run first,
 * then stores resp.data in model.orderDetail.
 */
package com.cyvilor.cmvip.module.order

import android.app.Activity
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.order.OrderDetail
import io.github.evnevan.pomelo.b.a_2
import io.github.evnevan.pomelo.c_2

class OrderDetailCallback(private val model: OrderModel,
  private val activity: Activity,
  context: Activity, listener: a_2) : c_2<BaseResponse<OrderDetail>>(context, listener) {

  override fun c(resp: BaseResponse<OrderDetail>) {
    super.c(resp)
    model.orderDetail.set(resp.data)
  }
}
