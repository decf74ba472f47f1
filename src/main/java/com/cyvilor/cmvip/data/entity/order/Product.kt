/*
 * Describes one product line of an order as Gson reads it from JSON.
 */
package com.cyvilor.cmvip.data.entity.order

import com.google.gson.annotations.SerializedName

/**
 * Only name lacks a default and must be passed when built in code; quantity and cost are text.
 */
data class Product(
    @SerializedName("properties_name") val propertiesName: String = "",
    @SerializedName("product_name") val name: String,
    @SerializedName("number") val number: String = "0",
    @SerializedName("order_product_id") val orderProductId: String = "",
    @SerializedName("img_url") val imgUrl: String = "",
    @SerializedName("cost_price") val costPrice: String = "0"
)
