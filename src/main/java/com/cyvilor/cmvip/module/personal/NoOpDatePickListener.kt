/*
 * Options-change listener whose callback ignores every change to the selected year, month and day.
 */
package com.cyvilor.cmvip.module.personal

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener

internal object NoOpDatePickListener : OnOptionsSelectChangeListener {
    override fun onOptionsSelectChanged(year: Int, month: Int, day: Int) {}
}
