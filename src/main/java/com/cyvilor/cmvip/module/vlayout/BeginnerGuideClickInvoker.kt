package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Closure that runs the listener body when the around advice proceeds.
class BeginnerGuideClickInvoker(state: Array<Any?>) : AroundClosure(state) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        // State is read as listener, view, join point, the order onClick packs it; any other order
        // fails these casts.
        BeginnerGuideClickListener.openMediaPage(state[0] as BeginnerGuideClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
