package com.cyvilor.cmvip.utilities

import android.content.Context
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

object CityPickerUtils {

    /** A picker of province, city and area, linked; [listener] gets the three indexes picked. */
    @JvmStatic
    fun <T> buildCityPicker(
        context: Context,
        provinces: List<T>,
        cities: List<List<String>>,
        areas: List<List<List<String>>>,
        listener: OnOptionsSelectListener
    ): OptionsPickerView<T> = OptionsPickerBuilder(context, listener).build<T>().apply {
        setPicker(provinces, cities, areas)
    }
}
