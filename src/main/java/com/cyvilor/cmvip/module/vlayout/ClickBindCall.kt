package com.cyvilor.cmvip.module.vlayout

import android.view.View

/**
 * Runs the woven click body of [ActivityClickListener] with the captured state.
 */
open class ClickBindCall(os: Array<Any?>) : org.aspectj.runtime.internal.AroundClosure(os) {

    /**
     * state[0] must be the listener, state[1] the clicked view and state[2] the third argument.
     * The array order must match these casts.
     */
    override fun run(os: Array<Any?>): Any? {
        val state = this.state
        ActivityClickListener.handleClick(state[0] as ActivityClickListener, state[1] as View, state[2] as org.aspectj.lang.JoinPoint)
        return null
    }
}
