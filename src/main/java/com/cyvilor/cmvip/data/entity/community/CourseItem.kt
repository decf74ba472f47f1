/*
 * One course entry with a title, an image and a link url, each defaulting to empty.
 */
package com.cyvilor.cmvip.data.entity.community

import com.google.gson.annotations.SerializedName

data class CourseItem(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("img")
    val img: String = "",
    @SerializedName("url")
    val url: String = ""
)
