/*
 * A hot-style community post: its project, text, duration and the goods shown with it.
 */
package com.cyvilor.cmvip.data.entity.community

import com.google.gson.annotations.SerializedName

/**
 * shareCount is the one var and starts at "0", so it can be changed after parsing.
 */
data class HotStyleItem(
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
    @SerializedName("goods_list")
    val goodList: List<CommunityGoodItem> = ArrayList()
)
