/*
 * Describes a goods-detail response read through Gson's SerializedName keys: a Product, its
 * purchasable Sku variants and the spec groups (Format) those variants are built from. Each Format
 * holds a list of FormatValue options. Every class in the tree is Serializable, so a parsed
 * response can be stored or passed whole. FormatValue.state is the only mutable field in the tree.
 */
package com.cyvilor.cmvip.data.entity.home

import com.alibaba.fastjson.JSONObject
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RespSelfGoodsDetail(
    @SerializedName("product")
    val product: Product,
    @SerializedName("skus")
    val skus: List<Sku>,
    @SerializedName("spec_list")
    val formats: List<Format>
) : Serializable {
    data class Product(
        @SerializedName("product_name")
        val name: String,
        @SerializedName("price")
        val price: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("sale")
        val sale: String,
        @SerializedName("purchase_earn")
        val purchase_earn: Double = 0.0,
        @SerializedName("vip_price")
        val vipPrice: String,
        @SerializedName("img_list")
        val banner: List<String>,
        @SerializedName("esti_commission")
        val estiCommission: String,
        @SerializedName("img_info_list")
        val imageArray: List<String>
    ) : Serializable

    /**
     * The properties field is typed Any, so its runtime type depends on the deserializer.
     * propertiesInfo is a fastjson JSONObject even though this class is mapped with Gson
     * annotations.
     */
    data class Sku(
        @SerializedName("sku_id")
        val skuId: String,
        @SerializedName("properties")
        val properties: Any,
        @SerializedName("img_url")
        val imageUrl: String,
        @SerializedName("cost_price")
        val costPrice: String,
        @SerializedName("price")
        val price: String,
        @SerializedName("stock")
        val stock: Int,
        @SerializedName("properties_info")
        val propertiesInfo: JSONObject,
        @SerializedName("product_name")
        val productName: String,
        @SerializedName("number")
        val number: String,
        @SerializedName("vip_price")
        val vipPrice: String
    ) : Serializable

    data class Format(
        @SerializedName("name_id")
        val id: String,
        @SerializedName("name_text")
        val name: String,
        @SerializedName("value_list")
        val values: List<FormatValue>
    ) : Serializable {
        /**
         * The id and value fields come from JSON. state is a var that starts at 0 and has no
         * SerializedName, so Gson would match it only to a key literally named state.
         */
        data class FormatValue(
            @SerializedName("id")
            val id: String,
            @SerializedName("value")
            val value: String,
            var state: Int = 0
        ) : Serializable
    }
}
