/*
 * Handles the verify-code response: on success it opens the modify-phone screen, and on a
 * ResponseException it shows the server's message as a toast after the base handling.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.exception.ResponseException
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.utilities.Navigator
import io.github.evnevan.android.utilities.ToastUtils
import io.github.evnevan.pomelo.BaseSubscriber

class StringResponseObserver internal constructor() : BaseSubscriber<BaseResponse<String>>() {
    override fun onSuccess(resp: BaseResponse<String>) {
        super.onSuccess(resp)
        Navigator.openModifyPhone()
    }


    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // Any other error type gets only the base handling.
        if (throwable is ResponseException) {
            ToastUtils.show(throwable.response.msg)
        }
    }

}
