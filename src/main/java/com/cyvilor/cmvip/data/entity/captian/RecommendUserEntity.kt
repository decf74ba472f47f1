/*
 * A recommended-users reply: a HeadInfo header and the list of invited users.
 */
package com.cyvilor.cmvip.data.entity.captian

import com.google.gson.annotations.SerializedName

data class RecommendUserEntity(
    @SerializedName("head_info")
    val headInfo: HeadInfo = HeadInfo(),
    @SerializedName("invite_list")
    val inviteList: List<InviteListItem> = ArrayList()
)
