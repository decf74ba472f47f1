/*
 * Carries the activity, view and join point as closure state and, when run, passes them in that
 * order to SalesPerformanceActivity.onClick_aroundBody0; run ignores argv and returns null.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class SalesPerformanceClickClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(argv: Array<Any?>): Any? {
        val state = state
        SalesPerformanceActivity.onClick_aroundBody0(
            state[0] as SalesPerformanceActivity,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
