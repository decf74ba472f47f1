/*
 * Declares the Retrofit endpoints for login and account checks: invite-code lookup, mobile number
 * fetch, phone verification codes, WeChat binding and login, phone login and logout.
 * requestInviteCodeInfo sends a form field, and every other call posts a caller-built String body.
 * Each returns a cold Observable of BaseResponse that runs only when subscribed.
 */
package com.cyvilor.cmvip.api

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.SingleString
import com.cyvilor.cmvip.data.entity.cmvip.CmVip
import com.cyvilor.cmvip.data.entity.cmvip.InvitationEntity
import com.cyvilor.cmvip.data.entity.cmvip.IsBindInvation
import com.cyvilor.cmvip.data.entity.cmvip.LoginCmVip
import com.cyvilor.cmvip.data.entity.login.SyLoginEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Whatever its parameter name, the String passed to requestInviteCodeInfo is sent as the
 * invite_code form field. sendCode repeats requestPhoneCode's path and reply type.
 */
interface UserApi {


    /**
     * 查询邀请码信息
     */
    @FormUrlEncoded
    @POST("zapp/user/inviteCodeInfo")
    fun requestInviteCodeInfo(@Field("invite_code") phone: String): Observable<BaseResponse<InvitationEntity>>

    /**
     * 获取手机号码
     */
    @POST("user/sygetmobile")
    fun requestSyMobile(@Body request: String): Observable<BaseResponse<SyLoginEntity>>

    /**
     * 验证验证码
     */
    @POST("/user/check_valicode")
    fun checkValidCode(@Body request: String): Observable<BaseResponse<String>>

    /**
     * 校验是否绑定
     */
    @POST("/user/check_wx_bind")
    fun checkWxBind(@Body request: String): Observable<BaseResponse<IsBindInvation>>


    /**
     * 登出
     */
    @POST("/user/logout")
    fun logout(@Body request: String): Observable<BaseResponse<String>>

    /**
     * 获取手机验证码
     */
    @POST("/user/getphonecode")
    fun requestPhoneCode(@Body request: String): Observable<BaseResponse<SingleString>>

    /**
     * 微信登陆
     */
    @POST("/user/wx_login")
    fun wxLogin(@Body request: String): Observable<BaseResponse<LoginCmVip>>

    /**
     * 手机号码登录
     */
    @POST("/user/user_phone_login")
    fun phoneLogin(@Body request: String): Observable<BaseResponse<CmVip>>

    // The names the data.remote.LoginService callers use for the endpoints above.
    @POST("/user/getphonecode")
    fun sendCode(@Body request: String): Observable<BaseResponse<SingleString>>

    /**
     * Same endpoint and String reply as checkValidCode, so both declarations must stay in step
     * when the path changes.
     */
    @POST("/user/check_valicode")
    fun verifyCode(@Body request: String): Observable<BaseResponse<String>>
}
