/*
 * After the base handling in c, reads the "status" string from the response's JSON data and stores
 * it in model.orderNo.
 */
package com.cyvilor.cmvip.module.order

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import com.cyvilor.cmvip.data.entity.BaseResponse
import io.github.evnevan.pomelo.b.a_2
import io.github.evnevan.pomelo.c_2

class OrderStatusCallback(private val model: OrderModel,
  private val activity: Activity,
  context: Activity, listener: a_2) : c_2<BaseResponse<JSONObject>>(context, listener) {

  override fun c(resp: BaseResponse<JSONObject>) {
    super.c(resp)
    // getString gives null when the key is absent, and that null is stored as is.
    val statusString = resp.data.getString("status")

    model.orderNo.set(statusString)
  }
}
