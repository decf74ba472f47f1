package com.cyvilor.cmvip.module.vlayout

import android.view.View

/**
 * Runs the woven click body of [ActivityClickListener] with the captured state.
 */
open class ClickBindCall(os: Array<Any?>) : i.a.b.a.a_2(os) {

    /**
     * state[0] must be the listener, state[1] the clicked view and state[2] the third argument.
     * The array order must match these casts.
     */
    override fun a(os: Array<Any?>): Any? {
        val state = this.a
        ActivityClickListener.onClick_aroundBody0(state[0] as ActivityClickListener, state[1] as View, state[2] as i.a.a.a_2)
        return null
    }
}
