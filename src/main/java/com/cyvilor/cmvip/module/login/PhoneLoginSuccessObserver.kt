/*
 * After a successful phone login, broadcasts "login_finish" so listening screens can close, then
 * stores the returned user in the Realm user cache.
 */
package com.cyvilor.cmvip.module.login

import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cmvip.CmVip
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast
import io.github.evnevan.pomelo.BaseSubscriber

class PhoneLoginSuccessObserver(private val activity: PhoneLoginActivity) : BaseSubscriber<BaseResponse<CmVip>>() {

    override fun onSuccess(model: BaseResponse<CmVip>) {
        // The base subscriber's handling runs before the broadcast and the save.
        super.onSuccess(model)
        LifecycleBroadcast(activity).sendBroadcast("login_finish")
        RealmUserManager.getInstance().saveCmVipUserInfo(model.data)
    }

}
