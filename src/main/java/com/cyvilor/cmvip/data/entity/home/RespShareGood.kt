/*
 * Share payload Gson reads from JSON, each field bound to its key by SerializedName; pics may be
 * null, while text fields default to empty.
 */
package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

data class RespShareGood(
    @SerializedName("guidetext")
    val guidetext: String = "",
    @SerializedName("commentinfo")
    val commentinfo: Commentinfo,
    @SerializedName("pics")
    val pics: List<String>?,
    @SerializedName("content")
    val content: String = "",
    @SerializedName("invitationCode")
    val invitationCode: String = ""
)
