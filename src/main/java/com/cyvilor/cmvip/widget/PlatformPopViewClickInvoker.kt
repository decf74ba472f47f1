package com.cyvilor.cmvip.widget

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * AspectJ around-closure that unpacks its state as popup, clicked view and join point, in that
 * order, and passes them to UIPlatformPopView.handleItemClick, returning null.
 */
class PlatformPopViewClickInvoker(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {
        val state = this.state
        UIPlatformPopView.handleItemClick(
            state[0] as UIPlatformPopView,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
