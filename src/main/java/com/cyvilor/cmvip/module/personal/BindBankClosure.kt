/*
 * Around-advice closure that unpacks the listener, view and join point from its state and runs
 * BindBankClickListener.bindBank. Both the view and the join point are asserted non-null, so a
 * null entry throws.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class BindBankClosure(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state

        val target: BindBankClickListener = state[0] as BindBankClickListener

        val view: View? = state[1] as View?

        val joinPoint: JoinPoint? = state[2] as JoinPoint?

        BindBankClickListener.bindBank(target, view!!, joinPoint!!)

        return null
    }
}
