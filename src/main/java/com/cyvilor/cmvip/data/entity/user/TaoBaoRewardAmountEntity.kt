/*
 * Gson model for a coupon reward amount kept as a string, plus a show flag that defaults to false.
 */
package com.cyvilor.cmvip.data.entity.user

import com.google.gson.annotations.SerializedName

data class TaoBaoRewardAmountEntity(
    @SerializedName("coupon_price")
    val couponPrice: String = "",
    @SerializedName("show")
    val isShow: Boolean = false
)
