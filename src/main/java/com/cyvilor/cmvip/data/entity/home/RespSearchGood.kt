/*
 * Goods of a search reply; the list defaults to null, not to an empty list.
 */
package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

data class RespSearchGood(
    @SerializedName("goods_list")
    val goodsList: List<GoodListItem>? = null
)
