/*
 * One flow record of a captain: its creation time and price, both strings.
 */
package com.cyvilor.cmvip.data.entity.captian

import com.google.gson.annotations.SerializedName

data class CaptainFlowEntity(
    @SerializedName("create_time")
    val createTime: String = "",
    @SerializedName("price")
    val price: String = ""
)
