package com.cyvilor.cmvip.data.entity

import d.a.b.a_2

/**
 * Three levels: a province holds its cities and each city its districts. Every level shows its
 * name, never area_code, as picker text.
 */
data class Province(
        val area_code: String,
        val name: String,
        val citys: List<City>
) : a_2 {

    override fun getPickerViewText(): String {
        return name
    }

    data class City(
            val area_code: String,
            val name: String,
            val districts: List<District>
    ) : a_2 {
        override fun getPickerViewText(): String {
            return name
        }

        data class District(
                val area_code: String,
                val name: String
        ) : a_2 {
            override fun getPickerViewText(): String {
                return name
            }
        }
    }
}
