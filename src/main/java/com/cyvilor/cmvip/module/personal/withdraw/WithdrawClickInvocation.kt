package com.cyvilor.cmvip.module.personal.withdraw

import android.view.View

/** Aspect  */
class WithdrawClickInvocation(args: Array<Any>) : i.a.b.a.a_2(args) {

    /**
     * Unpacks the array built in SubmitClickListener.onClick in its exact order: listener, view,
     * join point.
     */
    override fun a(args: Array<Any>): Any? {
        val state = this.a
        SubmitClickListener.submitWithdraw(
            state[0] as SubmitClickListener,
            state[1] as View,
            state[2] as i.a.a.a_2
        )
        return null
    }
}
