package com.cyvilor.cmvip.widget

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class CloseClickInvocation(state: Array<Any>) : AroundClosure(state) {

    // Runs the original click handler with the arguments captured by the aspect
    override fun run(os: Array<Any?>?): Any? {
        // The arguments come from the captured state; os is not read.
        val state = this.state
        // Casts depend on onClick's order: listener, view, join point.
        CloseClickListener.handleClick(state[0] as CloseClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
