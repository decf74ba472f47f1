/*
 * Subscriber for a coupon response that calls the callback with a non-empty couponUrl. Unlike the
 * other coupon observers, it tells the user when the URL is empty. Errors follow the same path:
 * base handling first, then a network-error toast for IOException.
 */
package com.cyvilor.cmvip.module.detail

import android.app.Activity
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespGetCoupon
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.utilities.ToastUtils
import io.github.evnevan.pomelo.ActivitySubscriber
import io.github.evnevan.pomelo.config.SubscriberConfig
import java.io.IOException

class CouponValidatingObserver(
    private val callback: (url: String) -> Unit,
    private val activity: Activity,
    context: Activity,
    config: SubscriberConfig
) : ActivitySubscriber<BaseResponse<RespGetCoupon>>(context, config) {

    override fun onSuccess(resp: BaseResponse<RespGetCoupon>) {
        if (resp.data.couponUrl.isNotEmpty()) {
            callback(resp.data.couponUrl)
        } else {
            ToastUtils.show("url参数非法,领券失败")
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // Only I/O failures get the network-error toast; the base class alone handles other
        // errors.
        if (throwable is IOException) {
            ToastUtils.show(ComponentManager.appContext.getString(R.string.ui_str_network_error))
        }
    }
}
