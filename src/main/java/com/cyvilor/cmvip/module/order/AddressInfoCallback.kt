package com.cyvilor.cmvip.module.order

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.order.Address
import io.github.evnevan.pomelo.a_2

class AddressInfoCallback(private val model: OrderModel) : a_2<BaseResponse<Address.AddressInfo>>() {

  override fun c(resp: BaseResponse<Address.AddressInfo>) {
    super.c(resp)
    model.addressInfo.set(resp.data)
  }

  override fun onError(throwable: Throwable) {
    super.onError(throwable)
    // Only errors of type JsonSyntaxException trigger model.callback; other errors get the base handling
    // alone.
    if (throwable is com.google.gson.JsonSyntaxException) {
      model.callback()
    }
  }
}
