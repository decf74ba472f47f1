package com.cyvilor.cmvip.exception

import com.cyvilor.cmvip.data.entity.BaseResponse

//服务器未找到资源
class NotFoundException(response: BaseResponse<*>) : ResponseException(response)
