/*
 * Runs RecommendGoodItemClickListener.handleClick with the listener, view and JoinPoint stored in
 * the closure state, then returns null.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ModuleClickClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        // Slots 0, 1 and 2 must hold these types in this order; a mismatch throws
        // ClassCastException.
        val listener = state[0] as RecommendGoodItemClickListener
        val view = state[1] as View?
        val joinPoint = state[2] as JoinPoint
        RecommendGoodItemClickListener.handleClick(listener, view, joinPoint)
        return null
    }
}
