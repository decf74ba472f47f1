/*
 * Receives a broadcast response and copies it into the HomeContainerItemModel: data.logoUrl goes
 * into noticeText, and a non-null list is passed to broadcasts.a. A null list leaves broadcasts
 * untouched.
 */
package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespBeeBroadCast
import io.github.evnevan.pomelo.BaseSubscriber as a_2

class BeeBroadcastObserver(private val model: HomeContainerItemModel) :
    a_2<BaseResponse<RespBeeBroadCast>>() {

    override fun c(resp: BaseResponse<RespBeeBroadCast>) {
        model.noticeText.set(resp.data.logoUrl)
        resp.data
            .list?.let { model.broadcasts.a(it) }
    }

}
