/*
 * Subscriber that passes the share-count response data to the callback. Errors are handled by
 * BaseSubscriber alone.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespShareCountInfo
import io.github.evnevan.pomelo.BaseSubscriber

class ShareCountObserver(private val callback: (RespShareCountInfo) -> Unit) :
    BaseSubscriber<BaseResponse<RespShareCountInfo>>() {

    override fun onSuccess(resp: BaseResponse<RespShareCountInfo>) {
        callback(resp.data)
    }
}
