/*
 * Reads the stored closure state in a fixed order (listener, view, join point) and calls
 * SectionListClickListener.onClickAdvice with it. The argument given to run is ignored, and null
 * is returned because the click has no result.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Runs the body of [SectionListClickListener] when the aspect proceeds.
 */
class HolderClickCall(args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        SectionListClickListener.onClickAdvice(
            state[0] as SectionListClickListener,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
