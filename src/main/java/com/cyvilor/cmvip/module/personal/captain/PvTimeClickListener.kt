package com.cyvilor.cmvip.module.personal.captain

import android.view.Gravity
import android.view.View
import com.bigkoo.pickerview.b.b_2
import com.cyvilor.cmvip.utilities.hideKeyboard
import java.util.Calendar

internal class PvTimeClickListener(private val activity: CaptainOrderActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        /*時間選器*/
        /*所有可以選擇的時間*/
        val startDate = Calendar.getInstance()
        // Selectable range runs from three months ago up to now.
        startDate.add(Calendar.MONTH, -3)
        val endDate = Calendar.getInstance()/*當前選擇的時間*/
        val selectedDate = Calendar.getInstance()
        // currentDate must hold a value, otherwise !! throws NullPointerException.
        selectedDate.time = activity.currentDate.f()!!
        // A new picker is built on every click and replaces the one stored on the activity.
        activity.pvTime = b_2(activity, DatePickListener(this))
                .a(booleanArrayOf(true, true, false, false, false, false))
                .a(true)
                .b(true)
                .a(false)
                .a(startDate, endDate)
                .d(Gravity.BOTTOM)
                .a(selectedDate)
                .a()
        activity.pvTime.j()

        //關閉軟鍵盤
        hideKeyboard(activity)
    }
}
