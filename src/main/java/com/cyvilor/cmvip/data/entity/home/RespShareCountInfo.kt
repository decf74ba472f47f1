/*
 * Holds a share count, defaulting to 0, and a nullable info object.
 */
package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

data class RespShareCountInfo(
    @SerializedName("count")
    val count: Int = 0,@SerializedName("info")
    val info: Info?
)
