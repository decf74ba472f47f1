/*
 * Reports a share QR request's outcome to an optional callback: the share image on success, and
 * null after an error.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespShareQR
import io.github.evnevan.pomelo.BaseSubscriber

class ShareQrSubscriber(private val callback: ((String?) -> Unit)?) : BaseSubscriber<BaseResponse<RespShareQR>>() {
    /**
     * Skips super.onSuccess, while onError calls its super first.
     */
    override fun onSuccess(resp: BaseResponse<RespShareQR>) {
        callback?.invoke(resp.data.shareImg)
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        callback?.invoke(null)
    }
}
