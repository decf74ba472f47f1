/*
 * Around closure whose run casts entries 0 to 2 of a to the listener, a non-null View and the join
 * point, then calls HomeContainerClickListener.handleClick.
 */
package com.cyvilor.cmvip.module.home

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ClickInvocation(os: Array<out Any?>) : AroundClosure(os) {

    override fun run(args: Array<Any?>): Any? {
        val state = a
        HomeContainerClickListener.handleClick(
            state[0] as HomeContainerClickListener,
            state[1] as View,
            state[2] as JoinPoint
        )

        return null
    }
}
