/*
 * Handles replies for OrderDetailConfirmAction. On a response it closes the loading dialog,
 * reloads the detail through the owner's model and broadcasts the order-status refresh; on error
 * it closes the dialog after the base class's handling.
 */
package com.cyvilor.cmvip.module.personal.order

import android.app.Activity
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast
import io.github.evnevan.pomelo.b.a_2
import io.github.evnevan.pomelo.c_2

class OrderRequestCallback internal constructor(private val owner: OrderDetailConfirmAction, private val loadingDialog: io.github.evnevan.android.core.BaseDialogFragment<*>, activity: Activity, listener: a_2?) : c_2<BaseResponse<Any>>(activity, listener) {


    /**
     * loadingDialog.dismissLoading() runs on both the response path and the error path before anything else
     * here.
     */
    override fun c(resp: BaseResponse<Any>) {
        loadingDialog.dismissLoading()
        owner.model.loadOrderDetail()
        LifecycleBroadcast.sendBroadcast("com.cyvilor.cmvip.refresh_order_status")
    }

    override fun onError(throwable: Throwable) {
        // The base class's error handling runs before the dialog is dismissed here.
        super.onError(throwable)
        loadingDialog.dismissLoading()
    }

}
