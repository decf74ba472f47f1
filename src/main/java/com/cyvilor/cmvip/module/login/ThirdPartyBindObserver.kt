/*
 * Handles the result of the invitation-bound phone login. On success, it broadcasts "login_finish"
 * and saves the returned user to the Realm user cache. On failure, it logs the error message at
 * debug level after the base handling.
 */
package com.cyvilor.cmvip.module.login

import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cmvip.CmVip
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast
import com.orhanobut.logger.Logger
import io.github.evnevan.pomelo.BaseSubscriber

class ThirdPartyBindObserver internal constructor(private val owner: BindClickListener) : BaseSubscriber<BaseResponse<CmVip>>() {

    override fun onSuccess(model: BaseResponse<CmVip>) {
        super.onSuccess(model)
        LifecycleBroadcast(owner.activity).sendBroadcast("login_finish")
        RealmUserManager.getInstance().saveCmVipUserInfo(model.data)
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        // Only the message is logged, which may be null; the stack trace is not.
        Logger.d(t.message)
    }

}
