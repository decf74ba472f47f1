/*
 * Receives the date chosen in the picker that ShowDatePickerListener opens, stores it in the
 * activity's currentDate and shows its month.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Date

internal class DatePickCallback(private val listener: ShowDatePickerListener) :
    OnTimeSelectListener {

  override fun onTimeSelect(date: Date, v: View) {
    listener.activity.currentDate.set(date)
    // Date.month counts from zero, so a March date gives 2 and the label reads 3月.
    listener.activity.tvCalendar.text = "${date.month + 1}月"
  }
}
