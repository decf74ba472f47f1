/*
 * Gson model that pairs a required condition with a required have object.
 */
package com.cyvilor.cmvip.data.entity.user

import com.google.gson.annotations.SerializedName

data class RespUserUpgrade(
    @SerializedName("condition")
    val condition: Condition,
    @SerializedName("have")
    val have: Have
)
