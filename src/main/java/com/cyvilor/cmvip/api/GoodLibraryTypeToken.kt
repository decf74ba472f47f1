/*
 * Captures the generic type BaseResponse<RespGoodLibrary> so Gson can deserialize it despite type
 * erasure.
 */
package com.cyvilor.cmvip.api

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.good.RespGoodLibrary
import com.google.gson.reflect.TypeToken

class GoodLibraryTypeToken : TypeToken<BaseResponse<RespGoodLibrary>>()
