/*
 * Subscriber for a coupon response: a non-empty couponUrl goes to the callback as a String, and an
 * empty one is dropped silently. Failures go to the base ActivitySubscriber, and only an
 * IOException adds a toast.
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

class CouponUrlObserver(
    private val callback: (url: String) -> Unit,
    private val activity: Activity,
    context: Activity,
    config: SubscriberConfig
) : ActivitySubscriber<BaseResponse<RespGetCoupon>>(context, config) {

    override fun onSuccess(resp: BaseResponse<RespGetCoupon>) {
        // Read as CharSequence, so the callback receives it through toString.
        val url: CharSequence = resp.data.couponUrl
        if (url.isNotEmpty()) {
            callback(url.toString())
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // Errors other than IOException show nothing here beyond the base class's handling.
        if (throwable is IOException) {
            ToastUtils.show(ComponentManager.appContext.getString(R.string.ui_str_network_error))
        }
    }
}
