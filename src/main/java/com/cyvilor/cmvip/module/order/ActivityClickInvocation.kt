/*
 * Carries the click body for the around advice: run unpacks the state array as listener, view and
 * join point, in that order, and calls PayTypeDialogListener.onClickBody.
 */
package com.cyvilor.cmvip.module.order

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ActivityClickInvocation constructor(state: Array<Any?>) : AroundClosure(state) {
    @Throws(Throwable::class)
    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        PayTypeDialogListener.onClickBody(state[0] as PayTypeDialogListener, state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
