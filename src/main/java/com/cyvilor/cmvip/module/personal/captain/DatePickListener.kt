/*
 * Time-picker callback that stores the picked date in the holder's activity and shows its month in
 * tvCalendar.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Date

internal class DatePickListener(private val holder: PvTimeClickListener) :
    OnTimeSelectListener {

    override fun onTimeSelect(date: Date?, v: View?) {
        holder.activity.currentDate.set(date)

        // Date.month counts from zero, so January (0) shows as 1月; a null date throws here.
        holder.activity.tvCalendar.text = "${date!!.month + 1}月"

    }
}
