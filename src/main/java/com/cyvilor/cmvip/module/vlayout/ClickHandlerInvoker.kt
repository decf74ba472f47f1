/*
 * Forwards the captured listener, view and i.a.a.a_2 value to CommunityGoodClickListener's static
 * click body.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View

/**
 * Around-closure that runs the woven click body of [CommunityGoodClickListener].
 */
open class ClickHandlerInvoker(args: Array<Any?>?) : i.a.b.a.a_2(args) {
    override fun a(args: Array<Any?>?): Any? {
        val state = this.a
        // The casts fail unless the slots hold listener, view and value in that order, and the
        // result is always null.
        CommunityGoodClickListener.handleClick_aroundBody0(
            state[0] as CommunityGoodClickListener,
            state[1] as View?,
            state[2] as i.a.a.a_2?
        )
        return null
    }
}
