package com.cyvilor.cmvip.exception

import com.cyvilor.cmvip.data.entity.BaseResponse

//未授权
class UnauthorizedException(response: BaseResponse<*>) : ResponseException(response)
