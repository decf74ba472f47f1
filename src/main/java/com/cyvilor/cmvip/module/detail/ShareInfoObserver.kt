package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespShareGood
import io.github.evnevan.pomelo.BaseSubscriber

/**
 * Puts the share text of a good into the model; the pictures and the page state stay as they are.
 */
class ShareInfoObserver(private val model: ShareGoodModel) : BaseSubscriber<BaseResponse<RespShareGood>>() {

    override fun onSuccess(t: BaseResponse<RespShareGood>) {
        model.shareContent.set("${t.data.content}\n${t.data.guidetext}")
        model.shareTitle.set(t.data.content)
        t.data.commentinfo.invitationCode = t.data.invitationCode
        model.commentInfo.set(t.data.commentinfo)
    }
}
