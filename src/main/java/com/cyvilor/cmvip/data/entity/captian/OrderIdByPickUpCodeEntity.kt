/*
 * Order numbers parsed from order_no, an empty list by default.
 */
package com.cyvilor.cmvip.data.entity.captian

import com.google.gson.annotations.SerializedName

data class OrderIdByPickUpCodeEntity(
    @SerializedName("order_no")
    val orderNo: List<String> = ArrayList()
)
