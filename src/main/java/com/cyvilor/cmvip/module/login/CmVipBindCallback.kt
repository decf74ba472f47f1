/*
 * Handles a successful bind reply by saving the returned CmVip user info through RealmUserManager
 * and then broadcasting login_finish, using the activity reached through the owner chain of
 * LoginCmVipCallback and the ShanYan listeners.
 */
package com.cyvilor.cmvip.module.login

import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cmvip.CmVip
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast

class CmVipBindCallback internal constructor(private val owner: LoginCmVipCallback) : io.github.evnevan.pomelo.a_2<BaseResponse<CmVip>>() {
    override fun onSuccess(resp: BaseResponse<CmVip>) {
        super.onSuccess(resp)

        RealmUserManager.instance.saveCmVipUserInfo(resp.data)
        LifecycleBroadcast(owner.owner.owner.owner.owner.activity)
                .sendBroadcast("login_finish")
    }
}
