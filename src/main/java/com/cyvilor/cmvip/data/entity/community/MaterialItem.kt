/*
 * A community material post: its project, text, duration and pictures with their sizes.
 */
package com.cyvilor.cmvip.data.entity.community

import com.cyvilor.cmvip.data.entity.home.Image
import com.google.gson.annotations.SerializedName

/**
 * Has the same fields as HotStyleItem except that pics replaces the goods list; shareCount alone
 * is mutable and starts at "0".
 */
data class MaterialItem(
    @SerializedName("project_id")
    val projectId: String = "",
    @SerializedName("project_name")
    val projectName: String = "",
    @SerializedName("project_img")
    val projectImg: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("comment")
    val comment: String = "",
    @SerializedName("share_count")
    var shareCount: String = "0",
    @SerializedName("duration")
    val duration: String = "",
    @SerializedName("pics")
    val pics: List<Image> = ArrayList()
)
