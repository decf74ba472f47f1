package com.cyvilor.cmvip.module.personal.captain

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Closure for the invite share click: run reads the listener, view and join point from state, in
 * that order, calls handleShareClick and returns null.
 */
class InviteShareClickClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        InviteShareClickListener.handleShareClick(state[0] as InviteShareClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
