/*
 * One broadcast entry that holds only a good id, gid.
 */
package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

data class BeeBroadCast(
    @SerializedName("gid")
    val gid: String = ""
)
