package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

/**
 * type "" searches by category id, "pdd" and "goodlist" open the tag id, "h5" opens linkurl.
 */
data class Category(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("img")
    val img: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("linkurl")
    val linkurl: String = "",
    @SerializedName("item_param")
    val itemParam: String = ""
)
