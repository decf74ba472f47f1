/*
 * Turns the three picker indices into a "province city area" string, using the parallel lists
 * CityListCallback filled, and writes it into the localFile's local field; e.g. (2,1,0) reads
 * options2Items[2][1] and options3Items[2][1][0].
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.cyvilor.cmvip.data.entity.city.JsonBean

class CityPickerCallback(private val parent: CityPickerClickListener) : OnOptionsSelectListener {
  override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
    val activity = parent.activity
    val tx = ((activity.options1Items[options1]) as JsonBean).getPickerViewText() +
        " " + activity.options2Items[options1][options2] +
        " " + activity.options3Items[options1][options2][options3]

    activity.localFile.set(activity.localFile.get()!!.copy(local = tx))
  }
}
