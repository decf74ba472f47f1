/*
 * Unpacks the state built in StorePoiClickListener.onClick and calls invokeCallback with it.
 */
package com.cyvilor.cmvip.module.personal

import org.aspectj.runtime.internal.AroundClosure

// Closure the click aspect runs in place of StorePoiClickListener.onClick
class StorePoiClickRunnable(arrays:Array<Any?>):AroundClosure(arrays) {
    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        // Indices follow onClick's packing order: listener, view, join point; run's own arguments
        // are ignored.
        StorePoiClickListener.invokeCallback(state[0] as com.cyvilor.cmvip.module.personal.StorePoiClickListener, state[1] as android.view.View, state[2] as org.aspectj.lang.JoinPoint)
        return null
    }
}
