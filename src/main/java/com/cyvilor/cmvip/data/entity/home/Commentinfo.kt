/*
 * Gson-parsed record of goods text, link, share password, estimated commission and an invitation
 * code that stays mutable; every field defaults to empty.
 */
package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

data class Commentinfo(
    @SerializedName("goodinfo")
    val goodinfo: String = "",
    @SerializedName("link")
    val link: String = "",//链接
    @SerializedName("taoPassword")
    val taoPassword: String = "",//淘口令
    @SerializedName("commission")
    val commission: String = "",//分享预计佣金
    @SerializedName("invitationCode")
    var invitationCode: String = ""//邀请码
)
