/*
 * Holds one member's login record as parsed by Gson. Each property reads the JSON key named in its
 * @SerializedName, so a Kotlin property can be renamed freely but the key string must stay exact.
 * Every property is a val, so a changed value needs copy() or a new parse.
 */
package com.cyvilor.cmvip.data.entity.cmvip

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * uses it, which means a key missing from the JSON keeps its default: "" for strings and 0 for
 * gender and vipMoney. Most values, money amounts and times included, stay strings and must be
 * converted before any arithmetic. gender and vipMoney are Int, so a non-numeric value under those
 * keys makes the whole parse throw.
 */
data class VipUserLoginEntity(
    @SerializedName("unionid")
    val unionid: String = "",
    @SerializedName("code")
    val code: String = "",
    @SerializedName("gender")
    val gender: Int = 0,
    @SerializedName("discount_amount")
    val discountAmount: String = "",
    @SerializedName("latitude")
    val latitude: String = "",
    @SerializedName("city_code")
    val cityCode: String = "",
    @SerializedName("lj_coupon")
    val ljCoupon: String = "",
    @SerializedName("real_name")
    val realName: String = "",
    @SerializedName("bank_no")
    val bankNo: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("recharge_num")
    val rechargeNum: String = "",
    @SerializedName("recommender_agent_id")
    val recommenderAgentId: String = "",
    @SerializedName("xj_coupon")
    val xjCoupon: String = "",
    @SerializedName("vip_expire_time")
    val vipExpireTime: String = "",
    @SerializedName("invite_url")
    val inviteUrl: String = "",
    @SerializedName("bank_name")
    val bankName: String = "",
    @SerializedName("session_key")
    val sessionKey: String = "",
    @SerializedName("cy_coupon")
    val cyCoupon: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("reward_money")
    val rewardMoney: String = "",
    @SerializedName("day")
    val day: String = "",
    @SerializedName("longitude")
    val longitude: String = "",
    @SerializedName("usable_money")
    val usableMoney: String = "",
    @SerializedName("createtime")
    val createtime: String = "",
    @SerializedName("cert_no")
    val certNo: String = "",
    @SerializedName("is_staff")
    val isStaff: String = "",
    @SerializedName("bank_mobile")
    val bankMobile: String = "",
    @SerializedName("special_id")
    val specialId: String = "",
    @SerializedName("openid")
    val openid: String = "",
    @SerializedName("vip_start_time")
    val vipStartTime: String = "",
    @SerializedName("area_code")
    val areaCode: String = "",
    @SerializedName("pub_openid")
    val pubOpenid: String = "",
    @SerializedName("mobile")
    val mobile: String = "",
    @SerializedName("ps_coupon")
    val psCoupon: String = "",
    @SerializedName("month_order_fc")
    val monthOrderFc: String = "",
    @SerializedName("vip_money")
    val vipMoney: Int = 0,
    @SerializedName("token")
    val token: String = "",
    @SerializedName("relation_id")
    val relationId: String = "",
    @SerializedName("recommender_uid")
    val recommenderUid: String = "",
    @SerializedName("shop_id")
    val shopId: String = "",
    @SerializedName("avatar_url")
    val avatarUrl: String = "",
    @SerializedName("invitor_code")
    val invitorCode: String = "",
    @SerializedName("nick_name")
    val nickName: String = "",
    @SerializedName("order_total_fc")
    val orderTotalFc: String = "",
    @SerializedName("updatetime")
    val updatetime: String = "",
    @SerializedName("status")
    val status: String = ""
)
