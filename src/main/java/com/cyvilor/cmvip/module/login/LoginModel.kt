package com.cyvilor.cmvip.module.login

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.api.UserApi
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.SingleString
import com.cyvilor.cmvip.data.entity.cmvip.CmVip
import com.cyvilor.cmvip.data.entity.cmvip.InvitationEntity
import com.cyvilor.cmvip.data.entity.cmvip.IsBindInvation
import com.cyvilor.cmvip.data.entity.cmvip.LoginCmVip
import com.cyvilor.cmvip.data.entity.login.ShanYanEntity
import com.cyvilor.cmvip.data.entity.login.SyLoginEntity
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.reactivex.Observable

/**
 * The login screens' requests. Every login ends in /user/user_phone_login with the phone number; its SMS code, the
 * invitation code of a new account and the WeChat profile to bind go along when the flow has them.
 */
class LoginModel(owner: LifecycleOwner) :
    LifeCycleViewModule(ComponentManager.getAppContext().applicationContext as Application, owner) {

    private val userApi: UserApi by lazy(ApiServiceProvider)

    /** -1 until a code is sent; then 1 for a new user, 0 for a known one. */
    var loginType = -1

    private fun <T : Any> Observable<T>.bound(): Observable<T> = compose(NetworkServiceProvider.commonCompose(this@LoginModel))

    /** Sends an SMS code to [phone]; the reply's newUser is "1" when no account has the number. */
    fun sendPhoneCode(phone: String): Observable<BaseResponse<SingleString>> =
        userApi.requestPhoneCode(NetworkServiceProvider.buildRequest("mobile" to phone, "type" to TYPE_LOGIN)).bound()

    fun checkVerifyCode(phone: String, code: String): Observable<BaseResponse<String>> =
        userApi.checkValidCode(NetworkServiceProvider.buildRequest("mobile" to phone, "type" to TYPE_LOGIN, "code" to code)).bound()

    fun loginByPhone(phone: String, code: String): Observable<BaseResponse<CmVip>> =
        userApi.phoneLogin(NetworkServiceProvider.buildRequest("mobile" to phone, "code" to code)).bound()

    fun loginByPhoneWithCode(
        phone: String?, code: String?, inviteCode: String?, openId: String?, unionId: String?,
        username: String?, photo: String?, sex: String?
    ): Observable<BaseResponse<CmVip>> = userApi.phoneLogin(
        NetworkServiceProvider.buildRequest(
            "mobile" to phone, "code" to code, "invite_code" to inviteCode, "openid" to openId,
            "unionid" to unionId, "username" to username, "photo" to photo, "sex" to sex
        )
    ).bound()

    /**
     * The invitation screen's login: the same request, where [code] is empty when the number was proven without one
     * (one-key login, or a code checked before).
     */
    fun loginByPhoneWithoutCode(
        phone: String?, code: String?, inviteCode: String?, openId: String?, unionId: String?,
        username: String?, photo: String?, sex: String?
    ): Observable<BaseResponse<CmVip>> = loginByPhoneWithCode(phone, code, inviteCode, openId, unionId, username, photo, sex)

    /** One-key login of a known WeChat account: binds the carrier's number [phone] to it. */
    fun bindWechatPhone(
        phone: String, openId: String, unionId: String, username: String, photo: String, sex: String
    ): Observable<BaseResponse<CmVip>> = loginByPhoneWithCode(phone, "", "", openId, unionId, username, photo, sex)

    fun checkIsBind(openId: String, unionId: String): Observable<BaseResponse<IsBindInvation>> =
        userApi.checkWxBind(NetworkServiceProvider.buildRequest("openid" to openId, "unionid" to unionId)).bound()

    fun getInvitationInfo(code: String): Observable<BaseResponse<InvitationEntity>> =
        userApi.requestInviteCodeInfo(code).bound()

    /**
     * Exchanges the carrier's one-key token for the phone number (and its account, if any); it travels as "sy_token",
     * as every request's "token" is the session's.
     */
    fun loginByShanYan(entity: ShanYanEntity): Observable<BaseResponse<SyLoginEntity>> =
        userApi.requestSyMobile(NetworkServiceProvider.buildRequest("sy_token" to entity.token)).bound()

    fun loginByWechat(openId: String, unionId: String): Observable<BaseResponse<LoginCmVip>> =
        userApi.wxLogin(NetworkServiceProvider.buildRequest("openid" to openId, "unionid" to unionId)).bound()

    companion object {
        private const val TYPE_LOGIN = 1
    }
}
