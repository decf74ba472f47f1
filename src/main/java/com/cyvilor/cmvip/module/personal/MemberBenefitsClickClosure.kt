/*
 * Around-advice closure that, when the click aspect proceeds, takes the listener, view and join
 * point from its state array, in the order onClick stored them, and opens the confirm-pay screen.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class MemberBenefitsClickClosure(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state

        val target: MemberBenefitsClickListener = state[0] as MemberBenefitsClickListener

        val view: View? = state[1] as View?

        val joinPoint: JoinPoint? = state[2] as JoinPoint?

        MemberBenefitsClickListener.openConfirmPay(target, view, joinPoint)

        return null
    }
}
