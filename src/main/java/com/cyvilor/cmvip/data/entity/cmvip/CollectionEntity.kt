/*
 * Describes one collected product read by Gson, with prices kept as strings and a fixed image URL
 * as the default for img_list.
 */
package com.cyvilor.cmvip.data.entity.cmvip

import com.google.gson.annotations.SerializedName

data class CollectionEntity(
    @SerializedName("id")
    val id: String = "0",
    @SerializedName("product_name")
    val productName: String = "0",
    @SerializedName("cost_price")
    val costPrice: String = "0.00",
    @SerializedName("price")
    val price: String = "0.00",
    @SerializedName("vip_price")
    val vipPrice: String = "0.00",
    @SerializedName("img_list")
    val imgList: String = "https://tva1.sinaimg.cn/mw690/006OBeunly1g5ogoc9gtsj31gg0u0dmz.jpg",
    var isEdit: Boolean = false,
    var isCheck: Boolean = false
)
