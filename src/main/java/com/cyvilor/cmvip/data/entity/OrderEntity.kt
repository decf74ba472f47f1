/*
 * Holds one order row read from JSON by Gson, with every value kept as a string. Because each
 * parameter defaults to an empty string, Kotlin also generates a no-argument constructor, so a key
 * missing from the JSON leaves its property as "" rather than null.
 */
package com.cyvilor.cmvip.data.entity

import com.google.gson.annotations.SerializedName

data class OrderEntity(
    @SerializedName("pub_share_pre_fee")
    val pubSharePreFee: String = "",
    @SerializedName("create_time")
    val createTime: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("commision_price")
    val commisionPrice: String = "",
    @SerializedName("tk_status_str")
    val tkStatusStr: String = "",
    @SerializedName("tk_status")
    val tkStatus: String = "",
    @SerializedName("alipay_total_price")
    val alipayTotalPrice: String = "",
    @SerializedName("num_iid")
    val numIid: String = "",
    @SerializedName("item_title")
    val itemTitle: String = "",
    @SerializedName("order_id")
    val orderId: String = "",
    @SerializedName("good_pic_url")
    val shopIamgeUrl: String = "",
    @SerializedName("item_num")
    val itemNum: String = ""
) {
}
