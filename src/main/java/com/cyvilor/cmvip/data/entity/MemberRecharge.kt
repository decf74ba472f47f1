/*
 * Maps seven snake_case JSON keys onto camelCase properties through Gson's @SerializedName. Every
 * value, including the money amount, the date and the four coupon fields, is typed as a non-null
 * String.
 */
package com.cyvilor.cmvip.data.entity

import com.google.gson.annotations.SerializedName

data class MemberRecharge(
    @SerializedName("vip_money")
    val vipMoney: String,
    @SerializedName("effective_date")
    val effectiveDate: String,
    @SerializedName("invitor_code")
    val invitorCode: String,
    @SerializedName("cy_coupon")
    val cyCoupon: String,
    @SerializedName("ps_coupon")
    val psCoupon: String,
    @SerializedName("xj_coupon")
    val xjCoupon: String,
    @SerializedName("lj_coupon")
    val ljCoupon: String
)
