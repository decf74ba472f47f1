/*
 * A coupon search reply that carries only a commission string.
 */
package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

data class RespSearchCoupon(
    @SerializedName("commission")
    val commission: String = ""
)
