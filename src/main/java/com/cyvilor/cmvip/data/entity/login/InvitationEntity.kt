package com.cyvilor.cmvip.data.entity.login

import com.google.gson.annotations.SerializedName

/** The user's invitation poster: its QR code image and the registration link it encodes. */
data class InvitationEntity(
    @SerializedName("url")
    val url: String = "",
    @SerializedName("register_url")
    val registerUrl: String = ""
)
