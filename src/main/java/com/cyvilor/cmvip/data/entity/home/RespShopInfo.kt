/*
 * Gson model of a shop's name, icon and an evaluates list that may be null.
 */
package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

data class RespShopInfo(
    @SerializedName("shopName")
    val shopName: String = "",
    @SerializedName("shopIcon")
    val shopIcon: String = "",
    @SerializedName("evaluates")
    val evaluates: List<EvaluatesItem>?
)
