/*
 * Applies a date picked in the time picker to the order screen: its month goes to the calendar
 * label and the date becomes the current date.
 */
package com.cyvilor.cmvip.module.personal.order

import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Date

internal class OrderDateSelectListener(private val activity: PersonalOrderActivity) : OnTimeSelectListener {

  override fun onTimeSelect(
    date: Date,
    view: View
  ) {
    val tvCalendar = activity.tvCalendar
    // Date.month counts from 0, so January shows as 1.
    tvCalendar.text = "${date.month + 1}月"
    activity.currentDate.set(date)
  }
}
