/*
 * Holds a logistics reply: tracking number, order id and a nullable route list.
 */
package com.cyvilor.cmvip.data.entity.order

import com.google.gson.annotations.SerializedName

data class RespLogistics(
        @SerializedName("mailno") val mailno: String = "",
        @SerializedName("route") val route: List<GoodLogisticsInfoEntity>?,
        @SerializedName("orderid") val orderid: String = ""
)
