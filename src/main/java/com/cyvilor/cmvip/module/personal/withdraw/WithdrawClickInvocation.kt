/*
 * Carries the listener, view and JoinPoint packed by SubmitClickListener.onClick. run reads them
 * from state in that order, calls submitWithdraw and returns null.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.view.View

/** Aspect  */
class WithdrawClickInvocation(args: Array<Any>) : org.aspectj.runtime.internal.AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {
        val state = this.state
        SubmitClickListener.submitWithdraw(
            state[0] as SubmitClickListener,
            state[1] as View,
            state[2] as org.aspectj.lang.JoinPoint
        )
        return null
    }
}
