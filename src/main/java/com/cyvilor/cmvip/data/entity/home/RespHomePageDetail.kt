/*
 * Home page data parsed by Gson: banners, tag_list categories and a center_list block of goods,
 * each nullable.
 */
package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

data class RespHomePageDetail(
    val banner: List<BannerItem>?,
    @SerializedName("tag_list")
    val tagList: List<Category>?,
    @SerializedName("center_list")
    val centerList: RespHomeCenterDetail?
)
