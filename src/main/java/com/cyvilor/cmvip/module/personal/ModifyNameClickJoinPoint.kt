/*
 * Closure for the nickname submit click: it casts its three state slots back to listener, view and
 * join point, runs submitNickName, and returns null as the around result.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.lang.JoinPoint

class ModifyNameClickJoinPoint(args: Array<Any>) : org.aspectj.runtime.internal.AroundClosure(args) {
    override fun run(args: Array<Any>): Any? {
        // Indexes 0 to 2 must match the array built in ModifyNameSubmitClickListener.onClick.
        val listener = state[0] as ModifyNameSubmitClickListener
        val it = state[1] as View
        ModifyNameSubmitClickListener.submitNickName(listener, it, state[2] as JoinPoint)
        return null
    }
}
