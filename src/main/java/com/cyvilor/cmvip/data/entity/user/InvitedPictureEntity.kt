package com.cyvilor.cmvip.data.entity.user

import com.google.gson.annotations.SerializedName

/**
 * checked is the user's pick on screen, false as parsed.
 */
data class InvitedPictureEntity(
    @SerializedName("img_url")
    val imgUrl: String = "",
    var checked: Boolean = false
)
