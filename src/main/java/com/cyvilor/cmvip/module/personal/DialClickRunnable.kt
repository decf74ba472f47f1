/*
 * Unpacks the state built in DialClickListener.onClick and calls dialHotline with it.
 */
package com.cyvilor.cmvip.module.personal

import org.aspectj.runtime.internal.AroundClosure

// Closure the click aspect runs in place of DialClickListener.onClick
class DialClickRunnable(arrays:Array<Any?>):AroundClosure(arrays) {
    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        // Indices follow onClick's packing order: listener, view, join point.
        DialClickListener.dialHotline(state[0] as com.cyvilor.cmvip.module.personal.DialClickListener, state[1] as android.view.View, state[2] as org.aspectj.lang.JoinPoint)
        return null
    }
}
