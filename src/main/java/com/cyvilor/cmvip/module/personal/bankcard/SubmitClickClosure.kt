/*
 * Carries the click arguments through the aspect and, when run, forwards them to
 * SubmitClickListener.handleSubmitClick.
 */
package com.cyvilor.cmvip.module.personal.bankcard

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class SubmitClickClosure : AroundClosure {
    constructor(`object`: Array<Any?>) : super(`object`)

    override fun run(`object`: Array<Any?>): Any? {
        // The order of state must match arrayOf(this, it, joinPoint) in
        // SubmitClickListener.onClick, or the casts fail.
        val (target, view, joinPoint) = this.state
        SubmitClickListener.handleSubmitClick(target as SubmitClickListener, view as View, joinPoint as JoinPoint)
        return null
    }
}
