/*
 * Turns dp and sp sizes into whole pixels with the display metrics of the given context, or of the
 * app context when it is null.
 */
package com.cyvilor.cmvip.utilities

import android.content.Context
import android.util.TypedValue

object DensityUtils {

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = convert(context, TypedValue.COMPLEX_UNIT_DIP, dp)

    @JvmStatic
    fun dip2px(context: Context?, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun sp2px(context: Context?, sp: Float): Int = convert(context, TypedValue.COMPLEX_UNIT_SP, sp)

    private fun convert(context: Context?, unit: Int, value: Float): Int {
        val metrics = (context ?: io.github.evnevan.android.ComponentManager.getAppContext()).resources.displayMetrics
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // which becomes 28.
        return (TypedValue.applyDimension(unit, value, metrics) + 0.5f).toInt()
    }
}
