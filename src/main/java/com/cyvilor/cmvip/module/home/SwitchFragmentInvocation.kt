/*
 * Around closure whose run casts its three state entries back to listener, nullable view and join
 * point, in packing order, then calls switchToMainTab and returns null.
 */
package com.cyvilor.cmvip.module.home

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class SwitchFragmentInvocation(os: Array<out Any?>) : AroundClosure(os) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        SwitchFragmentClickListener.switchToMainTab(
            state[0] as SwitchFragmentClickListener,
            state[1] as View?,
            state[2] as JoinPoint
        )

        return null
    }
}
