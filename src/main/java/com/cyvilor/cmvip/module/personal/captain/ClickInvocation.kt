/*
 * Closure that the click aspect runs to perform the wrapped click. It unpacks the listener, view
 * and join point from its state array, in that order.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ClickInvocation(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        LocalSelectClickListener.confirmSelection(this.state[0] as LocalSelectClickListener, this.state[1] as View?, this.state[2] as JoinPoint)
        return null
    }

}
