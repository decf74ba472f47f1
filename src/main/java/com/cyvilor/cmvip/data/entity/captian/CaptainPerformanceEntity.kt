package com.cyvilor.cmvip.data.entity.captian

import com.google.gson.annotations.SerializedName

/** The captain's sales performance this month and the ranking of captains by sales (shopbranch/statistics). */
data class CaptainPerformanceEntity(
    @SerializedName("month_sale") val monthSale: String = "",
    @SerializedName("month_orders") val monthOrders: Int = 0,
    @SerializedName("month_commission") val monthCommission: String = "",
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("rank_list") val rankList: List<RankItem> = ArrayList()
) {
    data class RankItem(@SerializedName("name") val name: String = "", @SerializedName("sale") val sale: String = "")
}
