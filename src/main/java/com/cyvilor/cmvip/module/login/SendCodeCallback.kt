/*
 * After a code is sent, starts the resend countdown and sets the model's loginType. In login mode
 * it converts the server's newUser value with toInt. In bind mode it repeats the rule from
 * initView: isNewUser true gives 1, otherwise 0.
 */
package com.cyvilor.cmvip.module.login

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.SingleString

import io.github.evnevan.pomelo.BaseSubscriber

class SendCodeCallback(private val clickListener: SendCodeClickListener) : BaseSubscriber<BaseResponse<SingleString>>() {
    override fun onSuccess(resp: BaseResponse<SingleString>) {
        super.onSuccess(resp)

        clickListener.activity.timer.start()
        if (clickListener.activity.type == PhoneLoginActivity.TYPE_LOGIN_PHONE) {
            clickListener.activity.model.loginType = resp.data.newUser.toInt()
        } else if (clickListener.activity.intent.getBooleanExtra("isNewUser", false)) {
            clickListener.activity.model.loginType = 1
        } else {
            clickListener.activity.model.loginType = 0
        }
    }

}
