/*
 * Models a JSON response read with Gson: an object of four coupon amounts, a list of Turnover
 * records, and two strings under next_id and next_create_time. Each property reads the JSON key
 * given in its @SerializedName, so renaming a property leaves the key unchanged, but editing an
 * annotation changes what is read. Turnover can go through Java serialization, and it defines
 * equality and hashing over all seven of its fields.
 */
package com.cyvilor.cmvip.data.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MyOffer(
    @SerializedName("coupon_amoun")
    val couponAmount : CouponAmount,
    @SerializedName("list")
    val turnover: List<Turnover>,
    @SerializedName("next_id")
    val nextId: String,
    @SerializedName("next_create_time")
    val nextTime: String
) {

    /**
     * All four amounts stay raw strings. The object arrives under the key coupon_amoun, spelled
     * exactly as annotated on couponAmount.
     */
    data class CouponAmount(
        @SerializedName("cy_coupon")
        val cyCoupon: String,
        @SerializedName("ps_coupon")
        val psCoupon: String,
        @SerializedName("xj_coupon")
        val xjCoupon: String,
        @SerializedName("lj_coupon")
        val ljCoupon: String

    )

    /**
     * 交易记录
     */
    data class Turnover(
        @SerializedName("id")
        val id: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("price")
        val price: String,
        @SerializedName("remark")
        val remark: String,
        @SerializedName("order_id")
        val orderId: String,
        @SerializedName("shop_name")
        val shopName: String,
        @SerializedName("created_time")
        val createdTime: String

    ) : Serializable {

        /**
         * Two records are equal only when both are Turnover and all seven strings match, so two
         * records that differ only in createdTime are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Turnover

            if (id != other.id) return false
            if (type != other.type) return false
            if (price != other.price) return false
            if (remark != other.remark) return false
            if (orderId != other.orderId) return false
            if (shopName != other.shopName) return false
            if (createdTime != other.createdTime) return false

            return true
        }

        /**
         * Folds each field in as result = 31 * result + hash, in the same field order as equals,
         * so equal records give equal hashes. The Int arithmetic wraps silently on overflow.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + price.hashCode()
            result = 31 * result + remark.hashCode()
            result = 31 * result + orderId.hashCode()
            result = 31 * result + shopName.hashCode()
            result = 31 * result + createdTime.hashCode()
            return result
        }
    }
}
