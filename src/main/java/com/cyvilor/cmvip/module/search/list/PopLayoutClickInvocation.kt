/*
 * Around closure whose state must hold the listener, the view and the join point in that order;
 * run ignores its args and returns null.
 */
package com.cyvilor.cmvip.module.search.list

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class PopLayoutClickInvocation(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>): Any? {
        PopLayoutClickListener.handleClick(this.state[0] as PopLayoutClickListener, this.state[1] as View, this.state[2] as JoinPoint)
        return null
    }
}
