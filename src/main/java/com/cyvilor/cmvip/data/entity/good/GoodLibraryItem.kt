package com.cyvilor.cmvip.data.entity.good

import com.google.gson.annotations.SerializedName

/**
 * status is the good's listing state ("1" listed), the value goods/goods_line sets; the list shows
 * it as goodsLineStatus.
 */
data class GoodLibraryItem(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("small_pic")
    val smallPic: String = "",
    @SerializedName("unit")
    val unit: String = "",
    @SerializedName("selling_price")
    val sellingPrice: String = "",
    @SerializedName("commission")
    val commission: String = "",
    @SerializedName("sales")
    val sales: String = "",
    @SerializedName("createtime")
    val createtime: String = "",
    @SerializedName("goods_line_status")
    val status: String = ""
) {
    val goodsLineStatus: String
        get() = status
}
