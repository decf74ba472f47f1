/*
 * Closure that, when run, calls SkuClickListener.handleSkuClick with state slots 0, 1 and 2 as
 * listener, view and join point, in onClick's array order.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View

class SkuClickInvocation(state: Array<Any?>) : org.aspectj.runtime.internal.AroundClosure(state) {

    override fun run(args: Array<Any?>): Any? {
        val closureState = this.state
        SkuClickListener.handleSkuClick(
            closureState[0] as SkuClickListener,
            closureState[1] as View,
            closureState[2] as org.aspectj.lang.JoinPoint
        )
        return null
    }
}
