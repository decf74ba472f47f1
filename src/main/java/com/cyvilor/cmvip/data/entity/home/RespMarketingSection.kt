/*
 * Marketing section parsed by Gson: header categories, center market items and center banners,
 * each list null by default.
 */
package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

data class RespMarketingSection(
    @SerializedName("header_list")
    val headerList: List<Category>? = null,
    @SerializedName("center_list")
    val centerList: List<MarketItem>? = null,
    @SerializedName("center_banner")
    val centerBanner: List<BannerItem>? = null
)
