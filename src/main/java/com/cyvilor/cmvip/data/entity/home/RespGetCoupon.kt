/*
 * A coupon reply that carries only the coupon_url string.
 */
package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

data class RespGetCoupon(
    @SerializedName("coupon_url")
    val couponUrl: String = ""
)
