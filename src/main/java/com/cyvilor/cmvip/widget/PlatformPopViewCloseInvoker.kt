/*
 * AspectJ around-closure whose state holds the close listener, the clicked view and the join point
 * in that order. Running it calls onCloseClick with them and returns null.
 */
package com.cyvilor.cmvip.widget

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PlatformPopViewCloseInvoker(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {
        val state = this.state
        PlatformPopViewCloseListener.onCloseClick(
            state[0] as PlatformPopViewCloseListener,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
