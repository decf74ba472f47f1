/*
 * Closure that, when run, calls ShareClickListener.handleShareClick with state slots 0, 1 and 2 as
 * listener, view and join point; the slots must match the array order used in onClick.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View

class ShareClickInvocation(state: Array<Any?>) : org.aspectj.runtime.internal.AroundClosure(state) {

    override fun run(args: Array<Any?>): Any? {
        val closureState = this.state
        ShareClickListener.handleShareClick(
            closureState[0] as ShareClickListener,
            closureState[1] as View,
            closureState[2] as org.aspectj.lang.JoinPoint
        )
        return null
    }
}
