package com.cyvilor.cmvip.data.entity.home

import com.cyvilor.cmvip.data.entity.Section
import com.google.gson.annotations.SerializedName

/**
 * Id "-1" lays its sublist out two to a row.
 */
data class ParentCategory(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("banner_list")
    val bannerList: List<Section> = ArrayList(),
    @SerializedName("sublist")
    val sublist: List<Category> = ArrayList()
)
