/*
 * Handles the server's reply to a login by WeChat ids. A new user is sent to
 * BindInvitationCodeActivity with the phone code and WeChat profile as extras. A returning user
 * instead has the WeChat identity bound with the phone token through the activity's model, and
 * that reply goes to CmVipBindCallback.
 */
package com.cyvilor.cmvip.module.login

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cmvip.LoginCmVip

class LoginCmVipCallback internal constructor(
        internal val owner: ShanYanInfoConsumer,
        private val extras: HashMap<String, Any>,
        private val openId: String,
        private val unionId: String,
        private val userName: String,
        private val photo: String,
        private val sex: Int,
        private val token: String

) : io.github.evnevan.pomelo.a_2<BaseResponse<LoginCmVip>>() {
    override fun onSuccess(resp: BaseResponse<LoginCmVip>) {
        super.onSuccess(resp)

        if (resp.data.isNewUser) {
            // The code and icode extras are left empty, and sex is passed as its decimal text
            // because start takes strings, for example 1 becomes "1".
            BindInvitationCodeActivity.start(
                    owner.owner.owner.owner.activity,
                    extras["phoneCode"].toString(),
                    "",
                    "",
                    openId,
                    unionId,
                    userName,
                    photo,
                    "$sex"
            )
        } else {
            // The token, taken from the map's phoneCode, is bound together with the WeChat ids and
            // profile.
            owner.owner.owner.owner.activity.model
                    .bindWechatPhone(
                            token, openId, unionId, userName, photo, "$sex"
                    ).subscribe(CmVipBindCallback(this))
        }
    }

}
