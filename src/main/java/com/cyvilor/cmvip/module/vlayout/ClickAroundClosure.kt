/*
 * An AspectJ around-closure. Its run ignores the argument, calls
 * SectionClickListener.trackSectionClick with the listener, view and join point stored at state
 * indexes 0, 1 and 2, and returns null.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ClickAroundClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        SectionClickListener.trackSectionClick(state[0] as SectionClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }

}
