/*
 * Closure that casts its state back to listener, view and join point, runs
 * SettingModelClickListener.triggerModelAction, and returns null.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.lang.JoinPoint

class SettingModelJoinPoint(args: Array<Any>) : org.aspectj.runtime.internal.AroundClosure(args) {
    override fun run(args: Array<Any>): Any? {
        val listener = state[0] as SettingModelClickListener
        val it = state[1] as View
        SettingModelClickListener.triggerModelAction(listener, it, state[2] as JoinPoint)
        return null
    }
}
