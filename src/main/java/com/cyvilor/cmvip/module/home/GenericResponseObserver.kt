/*
 * Subscriber for a list-of-any response whose success adds nothing beyond the base class handling.
 */
package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.BaseResponse
import io.github.evnevan.pomelo.BaseSubscriber

class GenericResponseObserver internal constructor() : BaseSubscriber<BaseResponse<ArrayList<Any>>>() {

    override fun onSuccess(t: BaseResponse<ArrayList<Any>>) {
        super.onSuccess(t)
    }
}
