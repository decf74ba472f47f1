/*
 * Wraps the product list from the list key, which stays null when absent.
 */
package com.cyvilor.cmvip.data.entity.cmvip

import com.google.gson.annotations.SerializedName

data class RespProductList(
    @SerializedName("list")
    val list: List<VipProductItem>? = null
)
