/*
 * Gson-mapped record of one fan, with every field read as a string and defaulting to empty.
 */
package com.cyvilor.cmvip.data.entity

import com.google.gson.annotations.SerializedName

data class FansEntity(
    @SerializedName("createtime")val createTime : String = "",
    @SerializedName("lv3_uid")val lv3Uid: String = "",
    @SerializedName("lv1_uid")val lv1Uid: String = "",
    @SerializedName("mobile")val mobile: String = "",
    @SerializedName("photo")val photo: String = "",
    @SerializedName("pid")val pid: String = "",
    @SerializedName("p_user")val pUser: String = "",
    @SerializedName("uid")val uid: String = "",
    @SerializedName("last_active_time")val lastActiveTime: String = "",
    @SerializedName("user_type")val userType: String = "",
    @SerializedName("lv2_uid")val lv2Uid: String = "",
    @SerializedName("nick_name")val nickName: String = "",
    @SerializedName("p_count")val pCount: String = "",
    @SerializedName("grade")val grade: String = ""
)
