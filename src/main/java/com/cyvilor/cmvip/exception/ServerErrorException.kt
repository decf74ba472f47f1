package com.cyvilor.cmvip.exception

import com.cyvilor.cmvip.data.entity.BaseResponse

//服务器错误
class ServerErrorException(response: BaseResponse<*>) : ResponseException(response)
