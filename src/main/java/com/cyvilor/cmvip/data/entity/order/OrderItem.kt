/*
 * Holds one order row decoded by Gson, mapping snake_case JSON keys to properties; prices,
 * commission and status stay text while the goods count is an integer.
 */
package com.cyvilor.cmvip.data.entity.order

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use, and
 * keys missing from the JSON keep their empty or zero values.
 */
data class OrderItem(
    @SerializedName("create_time") val createTime: String = "",
    @SerializedName("avatar_url") val avatarUrl: String = "",
    @SerializedName("tk_status_str") val tkStatusStr: String = "",
    @SerializedName("tk_status") val tkStatus: String = "",
    @SerializedName("nick_name") val nickName: String = "",
    @SerializedName("alipay_total_price") val alipayTotalPrice: String = "",
    @SerializedName("goods_num") val goodsNum: Int = 0,
    @SerializedName("num_iid") val numIid: String = "",
    @SerializedName("commission") val commission: String = "",
    @SerializedName("item_title") val itemTitle: String = "",
    @SerializedName("order_id") val orderId: String = "",
    @SerializedName("goods_pic_url") val goodsPicUrl: String = ""
)
