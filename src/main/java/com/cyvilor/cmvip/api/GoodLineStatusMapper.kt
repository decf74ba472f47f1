/*
 * Turns a raw goods/goods_line reply into its response envelope.
 */
package com.cyvilor.cmvip.api

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Function

/** The reply of goods/goods_line as a BaseResponse. */
internal class GoodLineStatusMapper(private val repository: ProgramRepository) : Function<String, BaseResponse<Any>> {

    /**
     * Returns the whole BaseResponse, not just data, with data typed as Any.
     */
    override fun apply(json: String): BaseResponse<Any> =
        Gson().fromJson(json, object : TypeToken<BaseResponse<Any>>() {}.type)
}
