package com.cyvilor.cmvip.widget

import android.view.View
import i.a.a.a_2

class PlusClickInvocation(state: Array<Any>) : i.a.b.a.a_2(state) {

    // Runs the original click handler with the arguments captured by the aspect
    override fun a(os: Array<Any?>?): Any? {
        // The arguments come from the captured state; os is not read.
        val state = this.a
        // Casts depend on onClick's order: listener, view, join point.
        PlusClickListener.increaseCount(state[0] as PlusClickListener, state[1] as View, state[2] as a_2)
        return null
    }
}
