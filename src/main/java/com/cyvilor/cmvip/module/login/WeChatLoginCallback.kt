/*
 * Continues phone login once a WeChat-related request succeeds, branching on model.loginType. A
 * value of 1 opens BindInvitationCodeActivity with the typed phone, the code and the WeChat
 * profile. A value of 0 logs in by phone and code, sends along the WeChat ids, and passes the
 * response to BindCmVipCallback. Any other value shows a toast asking the user to get a code
 * first.
 */
package com.cyvilor.cmvip.module.login

import com.cyvilor.cmvip.data.entity.BaseResponse

import io.github.evnevan.android.utilities.ToastUtils
import io.github.evnevan.pomelo.BaseSubscriber

class WeChatLoginCallback(val loginClickListener: PhoneCodeLoginClickListener, private val openId: String,
                          private val unionid: String, private val nickname: String, private val headimgurl: String, private val sex: String) : BaseSubscriber<BaseResponse<String>>() {
    override fun onSuccess(resp: BaseResponse<String>) {
        super.onSuccess(resp)
        //新用户，通过邀请码登录
        if (loginClickListener.activity.model.loginType == 1) {
            BindInvitationCodeActivity.start(loginClickListener.activity,
                    loginClickListener.activity.etInputPhone.text.toString(),
                    loginClickListener.activity.etVerificationCode.text.toString(),
                    openid = openId, unionid = unionid, username = nickname, photo = headimgurl, sex = sex.toString())
        } else if (loginClickListener.activity.model.loginType == 0) {
            loginClickListener.activity.model.loginByPhoneWithCode(loginClickListener.activity.etInputPhone.text.toString(),
                    loginClickListener.activity.etVerificationCode.text.toString(),
                    "", openId, unionid, nickname, headimgurl, sex).subscribe(BindCmVipCallback(this))
        } else {
            ToastUtils.show("请获取验证码")
        }
    }
}
