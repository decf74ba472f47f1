/*
 * Around-advice closure: when the click aspect proceeds, it takes the listener, view and join
 * point from its state array, in the order onClick stored them, and calls handleSettingOne.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class SettingClickOneClosure(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state

        val target: SettingClickOneListener = state[0] as SettingClickOneListener

        val view: View? = state[1] as View?

        val joinPoint: JoinPoint? = state[2] as JoinPoint?

        SettingClickOneListener.handleSettingOne(target, view, joinPoint)

        return null
    }
}
