/*
 * Closure run by the click aspect: it reads the listener, view and join point from its state by
 * position, calls CollectionReturnHomeClickListener.returnHome, and returns null.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.lang.JoinPoint

class CollectionReturnHomeJoinPoint(args: Array<Any>) : org.aspectj.runtime.internal.AroundClosure(args) {
    override fun run(args: Array<Any>): Any? {
        val listener = state[0] as CollectionReturnHomeClickListener
        val it = state[1] as View
        CollectionReturnHomeClickListener.returnHome(listener, it, state[2] as JoinPoint)
        return null
    }
}
