/*
 * Holds one message record from JSON; every field, including the times and status, is a String
 * defaulting to empty, so callers parse or compare them as text.
 */
package com.cyvilor.cmvip.data.entity.message

import com.google.gson.annotations.SerializedName

data class MessageEntity(
    @SerializedName("date_str")
    val dateStr: String = "",
    @SerializedName("message_content")
    val messageContent: String = "",
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("update_time")
    val updateTime: String = "",
    @SerializedName("create_time")
    val createTime: String = "",
    @SerializedName("message_id")
    val messageId: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("status")
    val status: String = ""
)
