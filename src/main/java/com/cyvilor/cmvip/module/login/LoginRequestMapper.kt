/*
 * Maps the invitation-binding check to the Observable that carries the login. If the response says
 * a code must be bound, it opens the invitation-code screen with the phone form values and
 * third-party profile, and returns an empty stream. Otherwise it returns the phone-with-code login
 * request directly.
 */
package com.cyvilor.cmvip.module.login

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cmvip.CmVip
import com.cyvilor.cmvip.data.entity.cmvip.IsBindInvation
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * The profile values are fixed at construction, and sex is later sent as its decimal string, so 1
 * becomes "1".
 */
internal class LoginRequestMapper(
    private val activity: PhoneLoginActivity,
    private val openId: String,
    private val unionId: String,
    private val nickname: String,
    private val headImgUrl: String,
    private val sex: Int
) : Function<BaseResponse<IsBindInvation>, Observable<BaseResponse<CmVip>>> {

    override fun apply(it: BaseResponse<IsBindInvation>): Observable<BaseResponse<CmVip>> {
        val resp: Observable<BaseResponse<CmVip>>
        if (it.data.isBindCode) {
            // The empty stream completes without emitting, so nothing downstream receives a login
            // result on this path.
            resp = Observable.empty()
            BindInvitationCodeActivity.start(
                activity,
                activity.etInputPhone.text.toString(),
                activity.etVerificationCode.text.toString(),
                "",
                unionId,
                openId,
                headImgUrl,
                nickname,
                sex.toString()
            )
        } else {
            // The form fields are read when the check returns, not when the chain was built.
            resp = activity.model.loginByPhoneWithCode(
                activity.etInputPhone.text.toString(),
                activity.etVerificationCode.text.toString(),
                "",
                unionId,
                openId,
                headImgUrl,
                nickname,
                sex.toString()
            )

        }
        return resp
    }

}
