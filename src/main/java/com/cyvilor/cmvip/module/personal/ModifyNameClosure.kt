/*
 * Around-advice closure that reads the listener, view and join point from its state array, in the
 * order onClick stored them, and calls goBack when the aspect proceeds.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ModifyNameClosure(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state

        val target: ModifyNameClickListener = state[0] as ModifyNameClickListener

        val view: View? = state[1] as View?

        val joinPoint: JoinPoint? = state[2] as JoinPoint?

        ModifyNameClickListener.goBack(target, view, joinPoint)

        return null
    }
}
