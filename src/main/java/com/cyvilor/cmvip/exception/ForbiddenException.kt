package com.cyvilor.cmvip.exception

import com.cyvilor.cmvip.data.entity.BaseResponse

//禁止访问
class ForbiddenException(response: BaseResponse<*>) : ResponseException(response)
