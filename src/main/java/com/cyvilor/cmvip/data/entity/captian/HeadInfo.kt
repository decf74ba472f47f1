/*
 * Header of a recommended-users reply: the user's id, name and photo, plus reward and count totals
 * that default to "0".
 */
package com.cyvilor.cmvip.data.entity.captian

import com.google.gson.annotations.SerializedName

data class HeadInfo(
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("real_name")
    val realName: String = "",
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("total_reward")
    val totalReward: String = "0",
    @SerializedName("total_count")
    val totalCount: String = "0"
)
