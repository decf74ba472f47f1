package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Closure handed to the click aspect; runs the copy click body
class CopyClickInvocation(state: Array<Any?>) : AroundClosure(state) {

    /**
     * State must be listener, view, join point, in the order HotStyleCopyClickListener.onClick
     * packs them; another order fails the casts. The args are not used.
     */
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        HotStyleCopyClickListener.copyComment(
            state[0] as HotStyleCopyClickListener,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
