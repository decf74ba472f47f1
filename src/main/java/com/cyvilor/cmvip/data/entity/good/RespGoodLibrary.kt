/*
 * A goods library page: its goods_list items, empty by default.
 */
package com.cyvilor.cmvip.data.entity.good

import com.google.gson.annotations.SerializedName

data class RespGoodLibrary(
    @SerializedName("goods_list")
    val goodsList: List<GoodLibraryItem> = ArrayList()
)
