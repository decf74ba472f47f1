/*
 * An AspectJ around-closure. Its run calls HomeTagClickListener.dispatchTagClick with the
 * listener, view and join point stored at state indexes 0, 1 and 2, and returns null.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class TagClickClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        HomeTagClickListener.dispatchTagClick(state[0] as HomeTagClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }

}
