/*
 * Around-advice closure that unpacks the listener, view and join point from its stored state, in
 * that order, and runs onClickBody; run returns null.
 */
package com.cyvilor.cmvip.widget

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PlusClickInvoker(arguments: Array<Any?>) : AroundClosure(arguments) {
    override fun run(argument: Array<Any?>): Any? {
        val args = this.state
        PlusClickListener.onClickBody(args[0] as PlusClickListener, args[1] as View, args[2] as JoinPoint)
        return null
    }
}
