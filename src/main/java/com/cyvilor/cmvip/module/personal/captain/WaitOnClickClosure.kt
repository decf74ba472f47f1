/*
 * Unpacks the listener, view and join point stored as closure state, in that order, and calls
 * WaitOnClickListener.handleWaitClick with them; run returns null.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class WaitOnClickClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(argv: Array<Any?>): Any? {
        val state = state
        WaitOnClickListener.handleWaitClick(
            state[0] as WaitOnClickListener,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
