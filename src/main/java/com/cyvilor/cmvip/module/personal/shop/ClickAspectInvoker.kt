/*
 * Closure that the click aspect runs: it unpacks the listener, view and join point from its state
 * array, in the order onClick packed them, and calls handleClick.
 */
package com.cyvilor.cmvip.module.personal.shop

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ClickAspectInvoker(os: Array<Any>) : AroundClosure(os) {
    override fun run(os: Array<Any>): Any? {
        val state = this.state
        HistoryOrderClickListener.handleClick(state[0] as HistoryOrderClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
