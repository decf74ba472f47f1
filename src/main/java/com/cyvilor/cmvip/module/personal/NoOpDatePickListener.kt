package com.cyvilor.cmvip.module.personal

import com.bigkoo.pickerview.d.d_2

/**
 * Picked dates are dropped, because the override has an empty body.
 */
internal object NoOpDatePickListener : d_2 {
    override fun a(year: Int, month: Int, day: Int) {}
}
