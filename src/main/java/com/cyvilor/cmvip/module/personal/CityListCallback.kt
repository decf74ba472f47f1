/*
 * Parses a JSON province list with Gson and fills the activity's three parallel picker lists:
 * provinces, each province's city names, and each city's areas, then sets isLoadFinishCity, which
 * CityPickerClickListener checks.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.data.entity.city.JsonBean
import com.google.gson.Gson
import io.reactivex.functions.Consumer

class CityListCallback(private val activity: StoreListActivity) : Consumer<String> {
  override fun accept(t: String?) {
    val bean = Gson().fromJson<ArrayList<JsonBean>>(t, CityListTypeToken().type)
    activity.options1Items = bean

    bean.forEach {
      val cityList = ArrayList<String>()
      val province_AreaList = ArrayList<ArrayList<String>>()

      it.cityList.forEach {
        cityList.add(it.name)

        val city_AreaList = ArrayList<String>()

        // A city with null or empty areas gets one empty string, so options3Items[i][j][0] always
        // exists.
        if (it.area == null || it.area!!.isEmpty()) {
          city_AreaList.add("")
        } else {
          city_AreaList.addAll(it.area!!)
        }
        province_AreaList.add(city_AreaList)
      }

      activity.options2Items.add(cityList)
      activity.options3Items.add(province_AreaList)
    }
    activity.isLoadFinishCity.set(true)
  }
}
