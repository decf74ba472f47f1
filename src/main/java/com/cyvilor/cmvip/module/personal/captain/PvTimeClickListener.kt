/*
 * Shows a year-and-month picker on click, limited to the last three months and preset to the
 * activity's current date; the picker is kept on the activity and its choice goes to
 * DatePickListener.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.view.Gravity
import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.cyvilor.cmvip.utilities.hideKeyboard
import java.util.Calendar

internal class PvTimeClickListener(val activity: CaptainOrderActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        /*時間選器*/
        /*所有可以選擇的時間*/
        val startDate = Calendar.getInstance()
        // The earliest selectable month is three months before today.
        startDate.add(Calendar.MONTH, -3)
        val endDate = Calendar.getInstance()/*當前選擇的時間*/
        val selectedDate = Calendar.getInstance()
        // Throws if the activity's currentDate is still null.
        selectedDate.time = activity.currentDate.get()!!
        activity.pvTime = TimePickerBuilder(activity, DatePickListener(this))
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .isDialog(true)
                .isCenterLabel(true)
                .isDialog(false)
                .setRangDate(startDate, endDate)
                .setGravity(Gravity.BOTTOM)
                .setDate(selectedDate)
                .build()
        activity.pvTime.show()

        //關閉軟鍵盤
        hideKeyboard(activity)
    }
}
