package com.cyvilor.cmvip.api

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.message.MessageEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 消息接口
 */
interface MessageApi {

    /**
     * 消息列表
     */
    @POST("/user/message_list")
    fun requestMessageList(@Body request: String): Observable<BaseResponse<List<MessageEntity>>>
}
