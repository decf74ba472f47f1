package com.cyvilor.cmvip.data.entity.community

import com.google.gson.annotations.SerializedName

/**
 * A couponPrice of exactly "0.00" marks the good as sold out.
 */
data class CommunityGoodItem(
    @SerializedName("goods_id")
    val goodId: String = "",
    @SerializedName("small_pic")
    val smallPic: String = "",
    @SerializedName("sale_price")
    val salePrice: String = "",
    @SerializedName("coupon_price")
    val couponPrice: String = "",
    @SerializedName("pics")
    val pics: List<String> = ArrayList()
)
