/*
 * Opens a month-only date picker, set to the list screen's shared calendar, when the month label
 * is tapped, and hands the chosen date to CalendarSelectListener.
 */
package com.cyvilor.cmvip.module.personal.income

import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder

class CalendarClickListener(
    val activity: IncomeListActivity,
    val fragments: Array<IncomeListFragment>
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The type flags enable year and month only; setDate preselects whatever month the
        // activity's calendar currently holds.
        TimePickerBuilder(activity, CalendarSelectListener(this))
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .isCenterLabel(true)
            .setDate(activity.calendar)
            .build()
            .show()
    }
}
