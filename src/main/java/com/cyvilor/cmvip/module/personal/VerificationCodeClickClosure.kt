/*
 * Around-advice closure that, when the click aspect proceeds, reads the listener, view and join
 * point from its state array, in the order onClick stored them, and calls requestVerificationCode.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class VerificationCodeClickClosure(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state

        val target: VerificationCodeClickListener = state[0] as VerificationCodeClickListener

        val view: View? = state[1] as View?

        val joinPoint: JoinPoint? = state[2] as JoinPoint?

        VerificationCodeClickListener.requestVerificationCode(target, view, joinPoint)

        return null
    }
}
