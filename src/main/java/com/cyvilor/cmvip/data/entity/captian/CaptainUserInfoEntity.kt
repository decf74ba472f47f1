package com.cyvilor.cmvip.data.entity.captian

import com.google.gson.annotations.SerializedName

/** The captain's own figures (user/shopbranch_info), as the captain info screen shows them. */
data class CaptainUserInfoEntity(
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("user_name")
    val userName: String = "",
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("phone")
    val phone: String = "",
    @SerializedName("amount")
    val amount: String = "",
    @SerializedName("today_sale")
    val todaySale: String = "",
    @SerializedName("today_commission")
    val todayCommission: String = "",
    @SerializedName("yesterday_sale")
    val yesterdaySale: String = "",
    @SerializedName("yesterday_commission")
    val yesterdayCommission: String = ""
)
