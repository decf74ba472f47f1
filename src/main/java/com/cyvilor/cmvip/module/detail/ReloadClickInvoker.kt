package com.cyvilor.cmvip.module.detail

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Runs the reload click body when the aspect proceeds
class ReloadClickInvoker(args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        // The state order is listener, view, join point, matching ReloadClickListener.onClick.
        // Reordering breaks the casts.
        ReloadClickListener.reloadOnClick(state[0] as ReloadClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
