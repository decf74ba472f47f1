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

class LoginModel(owner: LifecycleOwner) :
    LifeCycleViewModule(ComponentManager.getAppContext().applicationContext as Application, owner) {

    private val userApi: UserApi by lazy(ApiServiceProvider)

    /** -1 until a code is sent; then 1 for a new user, 0 for a known one. */
    var loginType = -1

    private fun <T : Any> Observable<T>.bound(): Observable<T> = compose(NetworkServiceProvider.commonCompose(this@LoginModel))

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

    /** The one-click flow: [phone] holds the carrier token instead of a number checked by an SMS code. */
    fun loginByPhoneWithoutCode(
        phone: String?, code: String?, inviteCode: String?, openId: String?, unionId: String?,
        username: String?, photo: String?, sex: String?
    ): Observable<BaseResponse<CmVip>> = userApi.phoneLogin(
        NetworkServiceProvider.buildRequest(
            "token" to phone, "invite_code" to inviteCode, "openid" to openId,
            "unionid" to unionId, "username" to username, "photo" to photo, "sex" to sex
        )
    ).bound()

    fun bindWechatPhone(
        token: String, openId: String, unionId: String, username: String, photo: String, sex: String
    ): Observable<BaseResponse<CmVip>> =
        loginByPhoneWithoutCode(token, null, null, openId, unionId, username, photo, sex)

    fun checkIsBind(openId: String, unionId: String): Observable<BaseResponse<IsBindInvation>> =
        userApi.checkWxBind(NetworkServiceProvider.buildRequest("openid" to openId, "unionid" to unionId)).bound()

    fun getInvitationInfo(code: String): Observable<BaseResponse<InvitationEntity>> =
        userApi.requestInviteCodeInfo(code).bound()

    fun loginByShanYan(entity: ShanYanEntity): Observable<BaseResponse<SyLoginEntity>> =
        userApi.requestSyMobile(NetworkServiceProvider.buildRequest("token" to entity.token)).bound()

    fun loginByWechat(openId: String, unionId: String): Observable<BaseResponse<LoginCmVip>> =
        userApi.wxLogin(NetworkServiceProvider.buildRequest("openid" to openId, "unionid" to unionId)).bound()

    companion object {
        private const val TYPE_LOGIN = 1
    }
}
