/*
 * Around-advice closure: when the click aspect proceeds, it unpacks the listener, view and join
 * point from its state array, in the order onClick stored them, and runs the avatar-picking body.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class AvatarPickClickClosure(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state

        val target: AvatarPickClickListener = state[0] as AvatarPickClickListener

        val view: View? = state[1] as View?

        val joinPoint: JoinPoint? = state[2] as JoinPoint?

        AvatarPickClickListener.pickAvatarImage(target, view, joinPoint)

        return null
    }
}
