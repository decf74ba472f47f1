/*
 * Holds one page entry's image, name, type and url from JSON, each empty by default.
 */
package com.cyvilor.cmvip.data.entity.login

import com.google.gson.annotations.SerializedName

data class UserPageItem(
    @SerializedName("img")
    val img: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("url")
    val url: String = ""
)
