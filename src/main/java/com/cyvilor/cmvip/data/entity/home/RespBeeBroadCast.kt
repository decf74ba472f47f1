/*
 * A broadcast reply: a logo URL and its entries, whose list defaults to null.
 */
package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

data class RespBeeBroadCast(
    @SerializedName("logo_url")
    val logoUrl: String = "",
    @SerializedName("list")
    val list: List<BeeBroadCast>? = null
)
