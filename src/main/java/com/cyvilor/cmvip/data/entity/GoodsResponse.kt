/*
 * Holds one tag's goods listing: a tag id and title plus a mutable list of Goods, each keeping its
 * prices and sales as strings alongside an Int type code.
 */
package com.cyvilor.cmvip.data.entity

import java.util.ArrayList

data class GoodsResponse(
    val tag_id: String,
    val tag_title: String,
    val goods_list: ArrayList<Goods>
) {
    data class Goods(
        val goods_id: String,
        val title: String?,
        val small_pic: String?,
        val original_price: String?,
        val commission: String = "0.00",
        val sale_price: String?,
        val coupon_price: String = "0.00",
        val sales: String?,
        val sort: String?,
        val type: Int,
        val hot: Int?,
        val shop_title: String?,
        val `interface`: String
    ) {
        /**
         * Named codes for type; nothing in this class checks that type holds one of them.
         */
        companion object {
            const val TYPE_TAOBAO = 0
            const val TYPE_TIANMAO = 1
            const val TYPE_SELF = 2
            const val TYPE_PINDUODUO = 3
            const val TYPE_JINGDONG = 4
        }
    }
}
