/*
 * Holds one product's details as Gson reads them from JSON, each property bound to a snake_case
 * key by @SerializedName. Prices and earnings are doubles and the coupon price is an integer,
 * while sales, the collection flag and ids arrive as strings.
 */
package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

/**
 * homePics is the only parameter without a default, so Kotlin callers must pass it; guessLike
 * holds related GoodListItem entries and may be null.
 */
data class RespGoodDetail(
    @SerializedName("original_price")
    val originalPrice: Double = 0.0,
    @SerializedName("home_pics")
    val homePics: List<String>?,
    @SerializedName("purchase_earn")
    val purchase_earn: Double = 0.0,
    @SerializedName("coupon_price")
    val couponPrice: Int = 0,
    @SerializedName("coupon_start_time1")
    val couponStartTime: String = "",
    @SerializedName("coupon_end_time1")
    val couponEndTime: String = "",
    @SerializedName("commission")
    val commission: Double = 0.0,
    @SerializedName("id")
    val id: String = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("sale_price")
    val salePrice: Double = 0.0,
    @SerializedName("sales")
    val sales: String = "0",
    @SerializedName("is_collection")
    val isCollection: String = "0",
    @SerializedName("ids")
    val ids: String = "0",
    @SerializedName("guess_like")
    val guessLike: List<GoodListItem>? = null
)
