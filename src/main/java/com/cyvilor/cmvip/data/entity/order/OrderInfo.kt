/*
 * Holds an order's price summary for a SKU list, with prices kept as strings and an invite code.
 */
package com.cyvilor.cmvip.data.entity.order

import com.cyvilor.cmvip.data.entity.home.RespSelfGoodsDetail
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of this object also writes skuList, so its elements must be serializable as
 * well.
 */
data class OrderInfo(
    @SerializedName("sku_list")
    val skuList: List<RespSelfGoodsDetail.Sku>,
    @SerializedName("discount_price")
    val discountPrice: String,
    @SerializedName("total_price")
    val totalPrice: String,
    @SerializedName("shipping_price")
    val shippingPrice: String,
    @SerializedName("invite_code")
    val inviteCode: String
): Serializable
