/*
 * Describes one page of fans from Gson: the count and page index as strings, with the FansItem
 * list.
 */
package com.cyvilor.cmvip.data.entity.cmvip

import com.google.gson.annotations.SerializedName

data class VipFansEntity(
    @SerializedName("count")
    val count: String = "",
    @SerializedName("list")
    val list: MutableList<FansItem> = mutableListOf(),
    @SerializedName("current_page_index")
    val currentPageIndex: String = ""
)
