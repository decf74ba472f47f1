/*
 * Unpacks the listener, view and join point from indexes 0, 1 and 2 of the array built in
 * FansClickListener.onClick, then runs selectFirstTab as the original click body.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.runtime.internal.AroundClosure

// AspectJ closure that runs the original click body of FansClickListener
class FansClickInvocation(private val p: Array<Any>) : AroundClosure(p) {

    override fun run(objects: Array<Any?>?): Any? {
        val joinPoint = p[2] as org.aspectj.lang.JoinPoint
        val listener = p[0] as FansClickListener
        val view = p[1] as View

        FansClickListener.selectFirstTab(listener, view, joinPoint)
        return null
    }
}
