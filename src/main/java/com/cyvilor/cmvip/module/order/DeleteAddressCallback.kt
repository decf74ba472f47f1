/*
 * After a successful delete request, shows a confirmation toast and reloads the address list
 * through the model. Errors get only the base subscriber's handling, with no extra message here.
 */
package com.cyvilor.cmvip.module.order

import android.app.Activity
import com.cyvilor.cmvip.data.entity.BaseResponse
import io.github.evnevan.android.utilities.ToastUtils
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.config.SubscriberConfig

class DeleteAddressCallback internal constructor(private val model: AddressModel, private val activity: Activity, activity1: Activity, config: SubscriberConfig) :
    AndroidSubscriber<BaseResponse<Any>>(activity1, config) {
  override fun onSuccess(resp: BaseResponse<Any>) {
    super.onSuccess(resp)
    ToastUtils.show("收货地址删除成功")
    model.loadAddressList()
  }
}
