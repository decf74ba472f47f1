package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.CityPickerUtils

class CityPickerClickListener(val activity: StoreListActivity) : (View, Int) -> Unit {
  override fun invoke(view: View, position: Int) {
    when (view.id) {
      R.id.add_local_text -> {
        // Does nothing until CityListCallback has filled all three option lists.
        if (activity.isLoadFinishCity.get()) {
          // The same three lists feed the builder and the linked setup in setPicker(...). show() is called
          // after both.
          CityPickerUtils.buildCityPicker(
            activity,
            activity.options1Items,
            activity.options2Items,
            activity.options3Items,
            CityPickerCallback(this)
          )
            .apply {
              //三级联动效果
              setPicker(
                activity.options1Items,
                activity.options2Items,
                activity.options3Items
              )
            }
            .show()
        }
      }
      else -> {
      }
    }
  }
}
