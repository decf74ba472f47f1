package com.cyvilor.cmvip.data.entity.city

import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.annotations.SerializedName

/**
 * A province of the city picker: its cities, each with its district names.
 */
data class JsonBean(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("city")
    val cityList: List<CityBean> = ArrayList()
) : IPickerViewData {
    override fun getPickerViewText(): String = name

    data class CityBean(
        @SerializedName("name")
        val name: String = "",
        @SerializedName("area")
        val area: List<String>? = null
    )
}
