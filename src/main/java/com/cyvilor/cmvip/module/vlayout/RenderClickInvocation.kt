package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Closure handed to the click aspect; runs the good description click body
class RenderClickInvocation(state: Array<Any?>) : AroundClosure(state) {

    /**
     * Expects state as listener, view, join point; any other order or type fails the casts. The
     * args are not used.
     */
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        GoodDescriptionClickListener.handleClick(
            state[0] as GoodDescriptionClickListener,
            state[1] as View,
            state[2] as JoinPoint
        )
        // The click yields no value, so null goes back to the advice.
        return null
    }
}
