/*
 * Models a province → city → district region tree, each node holding an area code and name, and
 * implements IPickerViewData so a picker lists each level by its name.
 */
package com.cyvilor.cmvip.data.entity

import com.contrarywind.interfaces.IPickerViewData

data class Province(
        val area_code: String,
        val name: String,
        val citys: List<City>
) : IPickerViewData {

    override fun getPickerViewText(): String {
        return name
    }

    data class City(
            val area_code: String,
            val name: String,
            val districts: List<District>
    ) : IPickerViewData {
        override fun getPickerViewText(): String {
            return name
        }

        /**
         * District is the leaf level, so it has no child list.
         */
        data class District(
                val area_code: String,
                val name: String
        ) : IPickerViewData {
            override fun getPickerViewText(): String {
                return name
            }
        }
    }
}
