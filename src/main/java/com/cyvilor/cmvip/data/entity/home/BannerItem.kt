package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

/**
 * type picks what a tap opens: "h5"/"link" a webview of url, "tb" a Taobao url, "tag"/"goodlist"
 * the goods of tag id, "good" the good id.
 */
data class BannerItem(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("img")
    val img: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("item_param")
    val itemParam: String = ""
)
