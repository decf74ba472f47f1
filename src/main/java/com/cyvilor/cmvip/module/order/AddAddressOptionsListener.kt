package com.cyvilor.cmvip.module.order

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.cyvilor.cmvip.R

internal class AddAddressOptionsListener(private val activity: AddAddressActivity) : OnOptionsSelectListener {
  override fun onOptionsSelect(i: Int, i1: Int, i2: Int, v: View) {
    // An empty level yields an empty string rather than an index error.
    activity.mProvince = if (activity.options1Items.size > 0) activity.options1Items[i].name else ""
    activity.mCity = if (activity.options2Items.size > 0 && activity.options2Items[i].size > 0) activity
        .options2Items[i][i1].name else ""
    activity.mDistrict = if (activity.options2Items.size > 0 &&
        activity.options3Items[i].size > 0 &&
        activity.options3Items[i][i1].size > 0) activity.options3Items[i][i1][i2].name else ""
    // Within a municipality, a city name without 市 is replaced by the province name; the shown text
    // includes the province only when it contains 省.
    activity.mCity = if ((activity.mCity?.contains("市") == true) || activity.mProvince?.endsWith("市") != true) activity.mCity else activity.mProvince
    (activity.findViewById<View>(R.id.txtCity) as TextView).text = (if (activity.mProvince?.contains("省") == true) activity.mProvince else "") + activity.mCity + activity.mDistrict
  }
}
