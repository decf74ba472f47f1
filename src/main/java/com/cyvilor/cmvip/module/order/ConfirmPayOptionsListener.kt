/*
 * Turns a three-level picker choice into the place text shown in txtCity and a comma-joined
 * areaCode on ConfirmPayActivity. Each displayed part becomes an empty string when its level has
 * no items. areaCode indexes all three levels directly.
 */
package com.cyvilor.cmvip.module.order

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.cyvilor.cmvip.R

internal class ConfirmPayOptionsListener(private val activity: ConfirmPayActivity) : OnOptionsSelectListener {
  override fun onOptionsSelect(i: Int, i1: Int, i2: Int, v: View?) {
    var s = ""
    if (activity.options1Items.size > 0) {
        s = activity.options1Items[i].name
    }

    var str2 = ""
    if (activity.options2Items.size > 0 && activity.options2Items[i].size > 0) {
        str2 = activity.options2Items[i][i1].name
    }

    var str3 = ""
    if (activity.options2Items.size > 0 &&
        activity.options3Items[i].size > 0 &&
        activity.options3Items[i][i1].size > 0) {
        str3 = activity.options3Items[i][i1][i2].name
    }

    // For level codes A, B and C the result is "A,B,C", with no spaces.
    activity.areaCode = activity.options1Items[i].area_code +
        "," +
        activity.options2Items[i][i1].area_code +
        "," +
        activity.options3Items[i][i1][i2].area_code

    (activity.findViewById<View>(R.id.txtCity) as TextView).text = s + str2 + str3
  }
}
