package com.cyvilor.cmvip.module.personal.captain

import android.view.View
import com.bigkoo.pickerview.d.g_2
import java.util.Date

internal class DatePickListener(private val holder: PvTimeClickListener) :
    g_2 {

    override fun a(date: Date?, v: View?) {
        holder.activity.currentDate.a(date)

        // Date.month counts from zero, so 1 is added; date must not be null here.
        holder.activity.tvCalendar.text = "${date!!.month + 1}月"

    }
}
