/*
 * Holds one fan record that Gson fills from JSON keys, with every field defaulting to an empty
 * string. Equality and hashing are written by hand so that matching records behave consistently in
 * sets and maps.
 */
package com.cyvilor.cmvip.data.entity.cmvip

import com.google.gson.annotations.SerializedName

data class FansItem(
    @SerializedName("createtime")
    val createtime: String = "",
    @SerializedName("avatar_url")
    val avatarUrl: String = "",
    @SerializedName("vip_start_time")
    val vipStartTime: String = "",
    @SerializedName("nick_name")
    val nickName: String = "",
    @SerializedName("mobile")
    val mobile: String = "",
    @SerializedName("grade")
    val grade: String = ""
) {
    // grade is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class check, rather than an is-check, means a subclass instance never equals a
        // FansItem, so equals stays symmetric.
        if (javaClass != other?.javaClass) return false

        other as FansItem

        if (createtime != other.createtime) return false
        if (avatarUrl != other.avatarUrl) return false
        if (vipStartTime != other.vipStartTime) return false
        if (nickName != other.nickName) return false
        if (mobile != other.mobile) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash uses the usual 31 multiplier over the same five fields that equals compares, so
        // equal items always share a hash code.
        var result = createtime.hashCode()
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + vipStartTime.hashCode()
        result = 31 * result + nickName.hashCode()
        result = 31 * result + mobile.hashCode()
        return result
    }
}
