package com.cyvilor.cmvip.data.entity.good

import com.google.gson.annotations.SerializedName

/**
 * Id "0" is the "全部" entry, no category filter.
 */
data class GoodCategoryItem(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("id")
    val id: String = ""
)
