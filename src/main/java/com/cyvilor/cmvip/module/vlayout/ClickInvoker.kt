/*
 * Wraps a click as an AspectJ around-closure: run() reads the listener, view and join point from
 * state, in that order, and hands them to CollectionClickListener.dispatchClick.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class ClickInvoker(args: Array<Any?>): AroundClosure(args) {
    public override fun run(objArray: Array<out Any>?): Any? {
        CollectionClickListener.dispatchClick(this.state[0] as CollectionClickListener, this.state[1] as View, this.state[2] as JoinPoint);
        return null
    }
}
