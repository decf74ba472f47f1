/*
 * Closure through which the click aspect runs the tutorial click body.
 */
package com.cyvilor.cmvip.module.search

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class TutorialClickInvoker(parameters: Array<Any?>) : AroundClosure(parameters) {
    override fun run(parameters: Array<Any?>): Any? {
        val parameter = arrayOfNulls<Any?>(3)
        // The run argument is ignored, so the state must keep the order TutorialClickListener
        // packs it in, or the casts below throw.
        System.arraycopy(this.state, 0, parameter, 0, parameter.size)
        TutorialClickListener.onClick_aroundBody0(parameter[0] as TutorialClickListener, parameter[1] as View, parameter[2] as JoinPoint)
        return null
    }
}
