package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("url")
    val url: String = ""
)
