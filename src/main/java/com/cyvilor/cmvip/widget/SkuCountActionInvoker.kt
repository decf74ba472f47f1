package com.cyvilor.cmvip.widget

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/** The minus click of SkuCountAction, run by the click aspect. */
internal class SkuCountActionInvoker(state: Array<Any>) : AroundClosure(state) {

    override fun run(args: Array<Any?>?): Any? {
        SkuCountAction.onMinusClick(state[0] as SkuCountAction, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
