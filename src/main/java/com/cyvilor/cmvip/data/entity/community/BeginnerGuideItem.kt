/*
 * One beginner guide entry: id, title and image, all strings defaulting to empty.
 */
package com.cyvilor.cmvip.data.entity.community

import com.google.gson.annotations.SerializedName

data class BeginnerGuideItem(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("img")
    val img: String = ""
)
