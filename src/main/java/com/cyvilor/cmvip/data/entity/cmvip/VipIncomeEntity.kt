/*
 * Holds VIP earnings and member counts that Gson parses from JSON, with each snake_case key mapped
 * to a property through SerializedName.
 */
package com.cyvilor.cmvip.data.entity.cmvip

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson can use, and
 * absent keys stay empty or zero; usable and history money stay strings, unlike the Float amounts.
 */
data class VipIncomeEntity(

    @SerializedName("usable_money") val usableMoney: String = "",
    @SerializedName("month_money") val monthMoney: Float = 0f,
    @SerializedName("yesterday_order_commission") val yesterdayOrderCommission: Float = 0f,
    @SerializedName("month_vip_reward") val monthVipReward: Float = 0f,
    @SerializedName("no_settlement_money") val noSettlementMoney: Float = 0f,
    @SerializedName("yesterday_new_members") val yesterdayNewMembers: Int = 0,
    @SerializedName("yesterday_new_vip") val yesterdayNewVip: Int = 0,
    @SerializedName("yesterday_vip_reward") val yesterdayVipReward: Float = 0f,
    @SerializedName("month_order_commission") val monthOrderCommission: Float = 0f,
    @SerializedName("history_money") val historyMoney: String = "",
    @SerializedName("yesterday_money") val yesterdayMoney: Float = 0f,
    @SerializedName("have_withdrawal_money") val haveWithdrawalMoney: Float = 0f

)
