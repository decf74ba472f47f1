/*
 * Holds one user's profile, account and income record as parsed from JSON by Gson, with each
 * @SerializedName binding a snake_case JSON key to a camelCase Kotlin property. Since every
 * constructor parameter has a default, Kotlin also emits a no-argument constructor, which Gson
 * uses; a key absent from the JSON therefore leaves that property at its default rather than null.
 */
package com.cyvilor.cmvip.data.entity.cmvip

import com.google.gson.annotations.SerializedName

/**
 * Money and count fields are mixed on purpose by type: most amounts and incomes are Strings, while
 * couponPrice, programAmount, programAllAmount, isProgram and agencyType are Ints. Gson reads a
 * JSON number into a String field as its text, but a non-numeric string arriving for an Int field
 * makes parsing fail. The nested cmVip defaults to a fresh CmVip when the key is missing. As a
 * data class, equality and copy() cover all these fields.
 */
data class VipUserInfo(
    @SerializedName("unionid")
    val unionid: String = "",
    @SerializedName("id_card")
    val idCard: String = "",
    @SerializedName("pid")
    val pid: String = "",
    @SerializedName("growth_level")
    val growthLevel: String = "",
    @SerializedName("is_jf")
    val isJf: String = "",
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("tlj_show")
    val tljShow: Boolean = false,
    @SerializedName("last_active_time")
    val lastActiveTime: String = "",
    @SerializedName("user_type")
    val userType: String = "",
    @SerializedName("is_program")
    val isProgram: Int = 0,
    @SerializedName("cm_vip")
    val cmVip: CmVip = CmVip(),
    @SerializedName("program_all_amount")
    val programAllAmount: Int = 0,
    @SerializedName("all_amount_direct")
    val allAmountDirect: String = "",
    @SerializedName("coupon_price")
    val couponPrice: Int = 0,
    @SerializedName("last_agent")
    val lastAgent: String = "",
    @SerializedName("all_amount_share")
    val allAmountShare: String = "",
    @SerializedName("last_month_share")
    val lastMonthShare: String = "",
    @SerializedName("agency_type")
    val agencyType: Int = 0,
    @SerializedName("last_month_income")
    val lastMonthIncome: String = "",
    @SerializedName("has_password")
    val hasPassword: Boolean = false,
    @SerializedName("amount")
    val amount: String = "",
    @SerializedName("all_amount_indirect")
    val allAmountIndirect: String = "",
    @SerializedName("special_id")
    val specialId: String = "",
    @SerializedName("openid")
    val openid: String = "",
    @SerializedName("sex")
    val sex: String = "",
    @SerializedName("mobile")
    val mobile: String = "",
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("today_income")
    val todayIncome: String = "",
    @SerializedName("program_amount")
    val programAmount: Int = 0,
    @SerializedName("all_amount")
    val allAmount: String = "",
    @SerializedName("realname")
    val realname: String = "",
    @SerializedName("relation_id")
    val relationId: String = "",
    @SerializedName("nick_name")
    val nickName: String = "",
    @SerializedName("month_income")
    val monthIncome: String = "",
    @SerializedName("growth")
    val growth: String = "",
    @SerializedName("invite_code")
    val inviteCode: String = "",
    @SerializedName("invite_num")
    val inviteNum: String = "",
    @SerializedName("status")
    val status: String = ""
)
