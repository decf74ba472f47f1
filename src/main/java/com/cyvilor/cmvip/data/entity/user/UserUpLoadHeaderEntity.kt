/*
 * Gson response that holds the url string returned by a header upload.
 */
package com.cyvilor.cmvip.data.entity.user

import com.google.gson.annotations.SerializedName

data class UserUpLoadHeaderEntity(
    @SerializedName("url")
    val url: String = ""
)
