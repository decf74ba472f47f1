/*
 * Finishes the WeChat bind path once the request succeeds. It broadcasts login_finish, which
 * closes screens such as PhoneLoginActivity, using the activity reached through the WeChat
 * callback's listener, then saves the returned user in RealmUserManager.
 */
package com.cyvilor.cmvip.module.login

import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cmvip.CmVip
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast

import io.github.evnevan.pomelo.BaseSubscriber

class BindCmVipCallback(private val wechatCallback: WeChatLoginCallback) : BaseSubscriber<BaseResponse<CmVip>>() {

    override fun onSuccess(resp: BaseResponse<CmVip>) {
        super.onSuccess(resp)
        LifecycleBroadcast(wechatCallback.loginClickListener.activity).sendBroadcast("login_finish")
        RealmUserManager.getInstance().saveCmVipUserInfo(resp.data)
    }
}
