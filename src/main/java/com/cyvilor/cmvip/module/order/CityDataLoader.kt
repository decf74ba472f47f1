/*
 * Builds province, city and district lists for a picker from the city.json asset, stores them on
 * the activity, then signals its handler with message 0. The lists run in parallel:
 * options2Items[i] holds the cities of options1Items[i], and options3Items[i][j] holds the
 * districts of that province's city j.
 */
package com.cyvilor.cmvip.module.order

import com.cyvilor.cmvip.data.entity.Province
import com.cyvilor.cmvip.utilities.readAssetFile
import com.google.gson.Gson

internal class CityDataLoader(private val activity: ConfirmPayActivity) : Runnable {
    override fun run() {
        val json = "city.json".readAssetFile()
        val pro = Gson().fromJson<ArrayList<Province>>(json, ProvinceListType().type)
        activity.options1Items = pro

        for (province in pro) {
            val options2Items = ArrayList<Province.City>()
            val options3Items = ArrayList<ArrayList<Province.City.District>>()
            for (city in province.citys) {
                options2Items.add(city)
                val cityAreaList: ArrayList<Province.City.District> = ArrayList()
                // A city with null or empty districts gets one placeholder district with id "0"
                // and an empty name, so every inner list has at least one entry.
                if (city.districts == null || city.districts.isEmpty()) {
                    val areaStringDistrict = Province.City.District("0", "")
                    cityAreaList.add(areaStringDistrict)
                } else {
                    cityAreaList.addAll(city.districts)
                }
                options3Items.add(cityAreaList)
            }
            activity.options2Items.add(options2Items)
            activity.options3Items.add(options3Items)
        }
        activity.mHandler.sendEmptyMessage(0)
    }
}
