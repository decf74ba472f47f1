/*
 * Runs the deferred POI click when the around-click advice proceeds, and returns null because the
 * click yields nothing.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PoiClickClosure(args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        // The state must be listener, view, join point in that order, or these casts throw.
        PoiClickListener.handleClick(state[0] as PoiClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
