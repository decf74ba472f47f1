/*
 * Holds one store location record as Gson reads it from JSON, with each property bound to its JSON
 * key through @SerializedName. Distance, coordinates, opening times and codes all stay as text, so
 * callers must parse them before doing arithmetic or comparisons; isOpen is the only numeric
 * field.
 */
package com.cyvilor.cmvip.data.entity.cmvip

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; Gson can use
 * it, and keys missing from the JSON then keep their defaults.
 */
data class StorePoiEntity(
    @SerializedName("distance") val distance: String = "",
    @SerializedName("latitude") val latitude: String = "",
    @SerializedName("city_code") val cityCode: String = "",
    @SerializedName("real_name") val realName: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("open_status") val openStatus: String = "",
    @SerializedName("password") val password: String = "",
    @SerializedName("open_end") val openEnd: String = "",
    @SerializedName("create_aid") val createAid: String = "",
    @SerializedName("operation_id") val operationId: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("open_start") val openStart: String = "",
    @SerializedName("longitude") val longitude: String = "",
    @SerializedName("jf_uid") val jfUid: String = "",
    @SerializedName("createtime") val createtime: String = "",
    @SerializedName("provinces") val provinces: String = "",
    @SerializedName("address") val address: String = "",
    @SerializedName("is_open") val isOpen: Int = 0,
    @SerializedName("area_code") val areaCode: String = "",
    @SerializedName("mobile") val mobile: String = "",
    @SerializedName("shop_name") val shopName: String = "",
    @SerializedName("shop_time") val shopTime: String = "",
    @SerializedName("jf_suid") val jfSuid: String = "",
    @SerializedName("updatetime") val updatetime: String = "",
    @SerializedName("status") val status: String = ""
)
