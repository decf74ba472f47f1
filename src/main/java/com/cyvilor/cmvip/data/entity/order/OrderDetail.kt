/*
 * Holds one order's details as Gson maps them from snake_case JSON keys: prices, contact and
 * address, payment, products and logistics. The companion names integer stage codes from 1 to 6.
 */
package com.cyvilor.cmvip.data.entity.order

import com.google.gson.annotations.SerializedName

/**
 * All properties except coupons and activityCoupons have defaults, so Kotlin callers must pass
 * those two. activityCoupons is read from the key activity_privilege. payRemainTimestamp is an
 * Int, while createtime and paytime are strings.
 */
data class OrderDetail(
    @SerializedName("shipping_price")
    val shippingPrice: Double = 0.0,
    @SerializedName("createtime")
    val createtime: String = "",
    @SerializedName("consignee")
    val consignee: String = "",
    @SerializedName("total_price")
    val totalPrice: Double = 0.0,
    @SerializedName("pay_remain_timestamp")
    val payRemainTimestamp: Int = 0,
    @SerializedName("mobile")
    val mobile: String = "",
    @SerializedName("coupons")
    val coupons: String,
    @SerializedName("activity_privilege")
    val activityCoupons: String,
    @SerializedName("address")
    val address: String = "",
    @SerializedName("paytime")
    val paytime: String = "",
    @SerializedName("pay_type")
    val payType: String = "",
    @SerializedName("order_id")
    val orderId: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("product")
    val products: List<Product>? = null,
    @SerializedName("logistic_info")
    val logisticInfo: LogisticInfo? = null,
    @SerializedName("tracking_company_name")
    val trackingCompanyName: String = "",
    @SerializedName("tracking_number")
    val trackingNumber: String = "",
    @SerializedName("logistic_status")
    val logisticStatus: Int = 0
) {

    /**
     * Codes rise with the stage: 1 group buy in progress, 2 grouped, 3 in transit, 4 delivering, 5
     * awaiting receipt, 6 complete.
     */
    companion object {

        /**
         *拼单中
         */
        const val TO_BE_PICK_UP: Int = 1

        /**
         *已拼单
         */
        const val HAD_PICK_UP: Int = 2

        /**
         *运输中
         */
        const val IN_TRANSIT: Int = 3

        /**
         *派送中
         */
        const val DELIVERY: Int = 4

        /**
         *待收货
         */
        const val NOT_PICK_UP: Int = 5

        /**
         *已完成
         */
        const val COMPLETE: Int = 6

    }

}
