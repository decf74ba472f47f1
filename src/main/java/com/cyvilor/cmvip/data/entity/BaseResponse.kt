/*
 * Generic envelope for server replies: code, message, typed payload and an emptiness flag.
 */
package com.cyvilor.cmvip.data.entity

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    val code: Int,
    val msg: String,
    val data: T,
    @SerializedName("is_data_empty") val dataEmpty: Int = CODE_DATA_NOTEMPTY
) {
    companion object {
        const val CODE_DATA_NOTEMPTY = 2
        //数据为空
        const val CODE_DATA_EMPTY = 1
    }
}
