package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

/**
 * isForce "1" makes the update compulsory; fileSize is a byte count in a string.
 */
data class RespNewVersion(
    @SerializedName("down")
    val down: String = "",
    @SerializedName("version")
    val version: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("file_size")
    val fileSize: String = "0",
    @SerializedName("is_force")
    val isForce: String = "0"
)
