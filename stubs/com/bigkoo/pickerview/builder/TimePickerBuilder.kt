// Replacement of Android-PickerView (com.bigkoo.pickerview, not served), written from its callers.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.configure.PickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

class TimePickerBuilder(context: Context, private val listener: OnTimeSelectListener) : PickerBuilder<TimePickerBuilder>(context) {

    private var type = booleanArrayOf(true, true, true, false, false, false)
    private var start: Calendar? = null
    private var end: Calendar? = null
    private var date: Calendar? = null

    fun setType(type: BooleanArray) = apply { this.type = type }

    fun setRangDate(start: Calendar?, end: Calendar?) = apply { this.start = start; this.end = end }

    fun setDate(date: Calendar?) = apply { this.date = date }

    /**
     * Ignored here; in the library it puts the unit labels only on the centred item.
     */
    fun isCenterLabel(centerLabel: Boolean) = this

    fun build() = TimePickerView(options, listener, type, start, end, date)
}
