// Replacement of Android-PickerView (com.bigkoo.pickerview, not served), written from its callers: one wheel for each
// field the type shows (year, month, day, hour, minute, second), kept inside the range; confirm reports the date.
package com.bigkoo.pickerview.view

import android.view.View
import android.widget.NumberPicker
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar

class TimePickerView(
        options: PickerOptions,
        private val listener: OnTimeSelectListener,
        type: BooleanArray,
        private val start: Calendar?,
        private val end: Calendar?,
        date: Calendar?
) : BasePickerView(options) {

    private val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)
    private val calendar = (date ?: Calendar.getInstance()).clone() as Calendar
    /**
     * Wheels show bare numbers, while the library by default labels each wheel with its unit.
     */
    private val pickers: List<NumberPicker?> = fields.indices.map { i -> if (type.getOrElse(i) { false }) addWheel { onChanged(i) } else null }

    init {
        clamp()
        fields.indices.forEach(::bounds)
    }

    private fun onChanged(index: Int) {
        val picker = pickers[index] ?: return
        calendar.set(fields[index], picker.value - if (fields[index] == Calendar.MONTH) 1 else 0)
        clamp()
        fields.indices.forEach(::bounds)
    }

    private fun clamp() {
        if (start != null && calendar.before(start)) calendar.timeInMillis = start.timeInMillis
        if (end != null && calendar.after(end)) calendar.timeInMillis = end.timeInMillis
    }

    private fun bounds(index: Int) {
        val picker = pickers[index] ?: return
        val field = fields[index]
        val offset = if (field == Calendar.MONTH) 1 else 0
        val sameAbove = { cal: Calendar? -> cal != null && (0 until index).all { cal.get(fields[it]) == calendar.get(fields[it]) } }
        picker.minValue = (if (sameAbove(start)) start!!.get(field) else if (field == Calendar.YEAR) 1900 else calendar.getActualMinimum(field)) + offset
        picker.maxValue = (if (sameAbove(end)) end!!.get(field) else if (field == Calendar.YEAR) 2100 else calendar.getActualMaximum(field)) + offset
        picker.value = calendar.get(field) + offset
    }

    override fun onSubmit(v: View) = listener.onTimeSelect(calendar.time, v)
}
