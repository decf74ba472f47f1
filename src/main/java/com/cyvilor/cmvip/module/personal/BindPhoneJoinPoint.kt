/*
 * Reads the listener, view and join point from the closure state by position, runs
 * SharePosterCopyClickListener.copyShareLink with them, and returns null.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.lang.JoinPoint

class BindPhoneJoinPoint(args: Array<Any>) : org.aspectj.runtime.internal.AroundClosure(args) {
    override fun run(args: Array<Any>): Any? {
        val listener = state[0] as SharePosterCopyClickListener
        val it = state[1] as View
        SharePosterCopyClickListener.copyShareLink(listener, it, state[2] as JoinPoint)
        return null
    }
}
