/*
 * Reads the closure state built by WithdrawRecordClickListener.onClick (listener at index 0, view
 * at 1, join point at 2) and calls dispatchClick with it. run ignores its own argument and returns
 * null.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Runs the body of [WithdrawRecordClickListener.onClick] when the aspect proceeds.
 */
class WithdrawRecordClickCall(args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        WithdrawRecordClickListener.dispatchClick(
            state[0] as WithdrawRecordClickListener,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
