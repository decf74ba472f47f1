/*
 * Around-advice closure: when the click aspect proceeds, it reads the listener, view and join
 * point from its state array, in the order onClick stored them, and calls showBankPicker.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class BindBankInfoClosure(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state

        val target: BindBankInfoClickListener = state[0] as BindBankInfoClickListener

        val view: View? = state[1] as View?

        val joinPoint: JoinPoint? = state[2] as JoinPoint?

        BindBankInfoClickListener.showBankPicker(target, view, joinPoint)

        return null
    }
}
