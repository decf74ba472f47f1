package com.cyvilor.cmvip.exception

import com.cyvilor.cmvip.data.entity.BaseResponse

/**
 * 异常基类
 */
open class ResponseException(val response: BaseResponse<*>) : RuntimeException()
