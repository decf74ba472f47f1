/*
 * AspectJ around-closure whose state holds the close listener, the clicked view and the join point
 * in that order. run passes them to PopLayoutCloseListener.onCloseClick and returns null.
 */
package com.cyvilor.cmvip.widget

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PopLayoutClickInvoker(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {
        val state = this.state
        PopLayoutCloseListener.onCloseClick(
            state[0] as PopLayoutCloseListener,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
