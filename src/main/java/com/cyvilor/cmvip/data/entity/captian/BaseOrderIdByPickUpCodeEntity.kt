/*
 * Gson response envelope with msg and code, where the JSON key userInfo fills data with one
 * OrderIdByPickUpCodeEntity.
 */
package com.cyvilor.cmvip.data.entity.captian

import com.google.gson.annotations.SerializedName

data class BaseOrderIdByPickUpCodeEntity(
    @SerializedName(value = "msg")
    val msg: String = "",
    @SerializedName(value = "code")
    val code: Int = 0,
    @SerializedName(value = "userInfo")
    val data: OrderIdByPickUpCodeEntity
)
