/*
 * Holds an income summary that Gson decodes from JSON, mapping each snake_case key to a camelCase
 * property. The amounts come in mixed types: some are String and others are Double or Int, so
 * callers must convert them before doing arithmetic.
 */
package com.cyvilor.cmvip.data.entity.user

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can use,
 * and a key missing from the JSON keeps its default value.
 */
data class RespIncome(
    @SerializedName("usable_money")
    val usableMoney: String = "",
    @SerializedName("month_money")
    val monthMoney: Double = 0.00,
    @SerializedName("no_settlement_money")
    val noSettlementMoney: String = "",
    @SerializedName("yesterday_new_vip")
    val yesterdayNewVip: Int = 0,
    @SerializedName("yesterday_vip_reward")
    val yesterdayVipReward: Int = 0,
    @SerializedName("yesterday_money")
    val yesterdayMoney: Double = 0.00,
    @SerializedName("have_withdrawal_money")
    val haveWithdrawalMoney: Int = 0,
    @SerializedName("yesterday_order_commission")
    val yesterdayOrderCommission: String = "",
    @SerializedName("month_vip_reward")
    val monthVipReward: Int = 0,
    @SerializedName("yesterday_new_members")
    val yesterdayNewMembers: Int = 0,
    @SerializedName("month_order_commission")
    val monthOrderCommission: String = "",
    @SerializedName("history_money")
    val historyMoney: String = "",
    @SerializedName("id")
    val id: String = ""
)
