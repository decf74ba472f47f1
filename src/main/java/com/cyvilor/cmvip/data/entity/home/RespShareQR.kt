/*
 * Gson model holding two image strings, share_img and image, both defaulting to empty.
 */
package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

data class RespShareQR(
    @SerializedName("share_img")
    val shareImg: String = "",
    @SerializedName("image")
    val image: String = ""
)
