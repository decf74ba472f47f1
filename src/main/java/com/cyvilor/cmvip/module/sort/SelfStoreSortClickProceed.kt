/*
 * Carries the listener, view and join point built in onClick, in that order, and passes them from
 * its stored state to SelfStoreSortClickListener.dispatchClick.
 */
package com.cyvilor.cmvip.module.sort

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class SelfStoreSortClickProceed(objects: Array<Any?>) : AroundClosure(objects) {
    public override fun run(objects: Array<Any?>) : Any? {
        val args = this.state
        SelfStoreSortClickListener.dispatchClick(args[0] as SelfStoreSortClickListener, args[1] as View, args[2] as JoinPoint)
        return null
    }
}
