/*
 * Holds one product record read from JSON by Gson, with each @SerializedName mapping a snake_case
 * key onto a camelCase property. Every scalar value, including prices, rates and timestamps, is
 * kept as a String, so callers parse any numbers themselves.
 */
package com.cyvilor.cmvip.data.entity.cmvip

import com.google.gson.annotations.SerializedName

/**
 * Because imgList and imgInfoList have no defaults, Kotlin generates no no-argument constructor,
 * so Gson builds instances without running it; the empty-string defaults then apply only when the
 * class is constructed directly in Kotlin, and keys missing from JSON leave their fields null.
 */
data class VipProductItem(
    @SerializedName("sale_type")
    val saleType: String = "",
    @SerializedName("img_list")
    val imgList: List<String>?,
    @SerializedName("img_id")
    val imgId: String = "",
    @SerializedName("code_sn")
    val codeSn: String = "",
    @SerializedName("img_info_str")
    val imgInfoStr: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("cat_id")
    val catId: String = "",
    @SerializedName("img_info_list")
    val imgInfoList: List<String>?,
    @SerializedName("id")
    val id: String = "",
    @SerializedName("cost_price")
    val costPrice: String = "",
    @SerializedName("createtime")
    val createtime: String = "",
    @SerializedName("commision_rate")
    val commisionRate: String = "",
    @SerializedName("sort")
    val sort: String = "",
    @SerializedName("product_name")
    val productName: String = "",
    @SerializedName("volume")
    val volume: String = "",
    @SerializedName("sale")
    val sale: String = "",
    @SerializedName("img_str")
    val imgStr: String = "",
    @SerializedName("img_url")
    val imgUrl: String = "",
    @SerializedName("bar_code")
    val barCode: String = "",
    @SerializedName("vip_price")
    val vipPrice: String = "",
    @SerializedName("visitor")
    val visitor: String = "",
    @SerializedName("updatetime")
    val updatetime: String = "",
    @SerializedName("country_id")
    val countryId: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("is_abroad")
    val isAbroad: String = "",
    @SerializedName("esti_commission")
    val estiCommission: String = ""
)
