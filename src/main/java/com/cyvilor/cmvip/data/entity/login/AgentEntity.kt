/*
 * Agent info from /agency/info, also read as ShopInviteEntity: identity fields plus money and
 * order figures. All figures are strings that default to "0", so they must be parsed before any
 * arithmetic, and the identity fields default to empty.
 */
package com.cyvilor.cmvip.data.entity.login

import com.google.gson.annotations.SerializedName

data class AgentEntity(
    @SerializedName("aid")
    val aid: String = "",
    @SerializedName("realname")
    val realname: String = "",
    @SerializedName("createtime")
    val createtime: String = "",
    @SerializedName("amount")
    val amount: String = "0",
    @SerializedName("reward")
    val reward: String = "0",
    @SerializedName("forecast_fc")
    val forecastFc: String = "0",
    @SerializedName("last_month_fc")
    val lastMonthFc: String = "0",
    @SerializedName("all_amount")
    val allAmount: String = "0",
    @SerializedName("today_forecast_fc")
    val todayForecastFc: String = "0",
    @SerializedName("today_order")
    val todayOrder: String = "0"
)
