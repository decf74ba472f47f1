/*
 * Applies a date picked in the month picker by updating the list screen's shared calendar and
 * month label, then telling every income tab to reload for that month.
 */
package com.cyvilor.cmvip.module.personal.income

import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import kotlinx.android.synthetic.main.activity_income_list.*
import java.util.Date

class CalendarSelectListener(private val host: CalendarClickListener) : OnTimeSelectListener {
    override fun onTimeSelect(date: Date, v: View?) {
        // Writing back into the shared calendar makes the next picker open on this month, because
        // CalendarClickListener passes the same calendar to setDate.
        host.activity.calendar.time = date
        // Date.month is zero-based, so a picked March gives 2 + 1 = 3 before the suffix.
        host.activity.tvCalendar.text = "${date.month + 1}月"

        // Every tab reloads for the chosen month
        for(fragment in host.fragments) {
            // The key is formatted with the activity's "yyyy-MM" pattern, so each fragment
            // receives a year-month string.
            fragment.setMonth(host.activity.sampleDateFormat.format(host.activity.calendar.time))
        }
    }
}
