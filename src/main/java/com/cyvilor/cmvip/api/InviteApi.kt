package com.cyvilor.cmvip.api

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.captian.RecommendUserEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 邀请接口
 */
interface InviteApi {


    /**
     * 邀请用户
     */
    @POST("/user/user_invite")
    fun requestInviteUser(@Body request: String): Observable<BaseResponse<RecommendUserEntity>>
}
