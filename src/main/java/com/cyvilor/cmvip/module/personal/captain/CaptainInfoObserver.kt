/*
 * On a successful user-info response, lets the base subscriber handle it first, then stores the
 * entity in the model's observable userInfo field.
 */
package com.cyvilor.cmvip.module.personal.captain

import com.cyvilor.cmvip.data.entity.captian.CaptainUserInfoEntity
import io.github.evnevan.pomelo.BaseSubscriber

class CaptainInfoObserver(private val model: CaptainInfoModel) : BaseSubscriber<CaptainUserInfoEntity>() {
    override fun onSuccess(resp: CaptainUserInfoEntity) {
        super.onSuccess(resp)
        model.userInfo.set(resp)
    }
}
