/*
 * Carries an invitation's name, id, type and avatar URL as Gson maps them, each defaulting to an
 * empty string.
 */
package com.cyvilor.cmvip.data.entity.cmvip

import com.google.gson.annotations.SerializedName

data class InvitationEntity(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("avatar_url")
    val avatarUrl: String = ""
)
