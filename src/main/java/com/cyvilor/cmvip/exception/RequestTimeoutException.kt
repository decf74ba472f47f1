package com.cyvilor.cmvip.exception

import com.cyvilor.cmvip.data.entity.BaseResponse

//请求超时
class RequestTimeoutException(response: BaseResponse<*>) : ResponseException(response)
