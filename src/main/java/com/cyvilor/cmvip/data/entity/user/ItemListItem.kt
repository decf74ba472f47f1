/*
 * One goods item: its id, small picture, and sale and coupon prices, all strings defaulting to
 * empty.
 */
package com.cyvilor.cmvip.data.entity.user

import com.google.gson.annotations.SerializedName

data class ItemListItem(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("small_pic")
    val smallPic: String = "",
    @SerializedName("sale_price")
    val salePrice: String = "",
    @SerializedName("coupon_price")
    val couponPrice: String = ""
)
