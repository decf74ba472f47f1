/*
 * Handles the result of checking a WeChat account on the selector screen. If the response carries
 * no cmVip, the account has no bound phone, so it opens PhoneLoginActivity in bind mode with the
 * WeChat profile and the server's isNewUser flag. Otherwise it broadcasts login_finish and saves
 * the user.
 */
package com.cyvilor.cmvip.module.login

import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cmvip.LoginCmVip
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast

import io.github.evnevan.pomelo.BaseSubscriber

class LoginSelectorCallback(private val activity: LoginSelectorActivity, private val openId: String, private val unionid: String, private val headimgurl: String, private val nickname: String, private val sex: Int) : BaseSubscriber<BaseResponse<LoginCmVip>>() {
    override fun onSuccess(resp: BaseResponse<LoginCmVip>) {
        super.onSuccess(resp)
        //未绑定cmVip的话为null，需要绑定手机
        if (resp.data.cmVip == null) {
            // sex is converted because startBindPhone stores every profile field, sex included, as
            // a String extra.
            PhoneLoginActivity.startBindPhone(activity, openId, unionid, headimgurl, nickname, sex.toString(), resp.data.isNewUser)
        } else {
            LifecycleBroadcast(activity).sendBroadcast("login_finish")
            RealmUserManager.getInstance().saveCmVipUserInfo(resp.data.cmVip!!)
        }
    }
}
