/*
 * Parses the bundled city.json asset into a province list and builds three parallel picker tables
 * on the activity: provinces, each province's cities, and each city's districts. The tables are
 * indexed together, so options2Items[i][j] and options3Items[i][j] belong to options1Items[i].
 * Once every table is filled, it sends message 0 to the activity's handler, so the picker is only
 * built from complete data.
 */
package com.cyvilor.cmvip.module.order

import com.cyvilor.cmvip.data.entity.Province
import com.cyvilor.cmvip.utilities.readAssetFile
import com.google.gson.Gson

class AddAddressCityDataLoader(private val activity: AddAddressActivity) : Runnable {

    override fun run() {
        val JsonData = readAssetFile("city.json")
        activity.options1Items = Gson().fromJson<ArrayList<Province>>(
            JsonData,
            ProvinceListTypeToken().type
        )

        activity.options1Items.forEachIndexed { _, province ->
            // 该省的城市列表（第二级）
            val cityList = ArrayList<Province.City>()
            // 该省的所有地区列表（第三极）
            val provinceArea =
                ArrayList<ArrayList<Province.City.District>>()
            province.citys.forEachIndexed { _, city ->
                cityList.add(city)
                // 该城市的所有地区列表
                val areaList = ArrayList<Province.City.District>()
                // 添加该城市所有地区数据
                if (city.districts == null || city.districts.isEmpty()) {
                    // A city with null or empty districts still gets one placeholder district with
                    // code "0", so every third-level list has an entry and the indices stay
                    // aligned.
                    areaList.add(Province.City.District("0", ""))
                } else {
                    areaList.addAll(city.districts)
                }
                provinceArea.add(areaList)
            }
            activity.options2Items.add(cityList)
            activity.options3Items.add(provinceArea)
        }
        // Sent only after the loop has filled options2Items and options3Items for every province.
        activity.mHandler.sendEmptyMessage(0)
    }
}
