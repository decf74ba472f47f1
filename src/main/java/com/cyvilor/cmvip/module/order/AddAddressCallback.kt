/*
 * Reports the result of an add-address request: on success it shows a confirmation toast and sets
 * the model's sourceCode to 1, and on error it shows a retry toast and sets it to 0. Both paths
 * let the base subscriber handle the event first.
 */
package com.cyvilor.cmvip.module.order

import android.app.Activity
import com.cyvilor.cmvip.data.entity.BaseResponse
import io.github.evnevan.android.utilities.ToastUtils
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.config.SubscriberConfig

class AddAddressCallback internal constructor(private val model: AddressModel, private val activity: Activity, activity1: Activity, config: SubscriberConfig) :
    AndroidSubscriber<BaseResponse<Any>>(activity1, config) {
  override fun onSuccess(resp: BaseResponse<Any>) {
    super.onSuccess(resp)
    ToastUtils.show("收货地址添加成功")
    model.sourceCode.set(1)
  }

  override fun onError(throwable: Throwable) {
    super.onError(throwable)
    ToastUtils.show("收货地址添加失败，请稍后重试")
    model.sourceCode.set(0)
  }
}
