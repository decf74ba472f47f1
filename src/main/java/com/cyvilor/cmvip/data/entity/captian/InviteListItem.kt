/*
 * One invited user: name, photo and creation time, each defaulting to empty.
 */
package com.cyvilor.cmvip.data.entity.captian

import com.google.gson.annotations.SerializedName

data class InviteListItem(
    @SerializedName("username")
    val username: String = "",
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("create_time")
    val createTime: String = ""
)
