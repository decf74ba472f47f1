/*
 * Gson response envelope with msg and code, where the JSON key userInfo fills the list property
 * data.
 */
package com.cyvilor.cmvip.data.entity.captian

import com.google.gson.annotations.SerializedName

data class BaseCaptainFlowEntity(
    @SerializedName(value = "msg")
    val msg: String = "",
    @SerializedName(value = "code")
    val code: Int = 0,
    @SerializedName(value = "userInfo")
    val data: List<CaptainFlowEntity> = ArrayList()
)
