/*
 * Describes one collected goods item parsed by Gson, with its prices kept as strings, plus two
 * flags that belong to the app.
 */
package com.cyvilor.cmvip.data.entity.cmvip

import com.google.gson.annotations.SerializedName

data class VipCollectionEntity(
    @SerializedName("original_price")
    val originalPrice: String = "",
    @SerializedName("createtime")
    val createtime: Int = 0,
    @SerializedName("small_pic")
    val smallPic: String = "",
    @SerializedName("edit_pic")
    val editPic: String = "",
    @SerializedName("goods_id")
    val goodsId: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("vip_price")
    val vipPrice: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("sale_price")
    val salePrice: String = "",
    var isEdit: Boolean = false,
    var isCheck: Boolean = false
)
