package com.cyvilor.cmvip.module.personal

import android.view.View

class TrackedClickInvoker(objectArray: Array<Any?>) : org.aspectj.runtime.internal.AroundClosure(objectArray) {

    /**
     * Reads the stored array state rather than the parameter. Its entries are, in order, the
     * listener, the clicked View and an org.aspectj.lang.JoinPoint, and a different type throws ClassCastException.
     * Always returns null.
     */
    override fun run(objectArray: Array<Any?>): Any? {
        val args = this.state
        CommissionClickListener.onClickImpl(args[0] as CommissionClickListener, args[1] as View, args[2] as org.aspectj.lang.JoinPoint)
        return null
    }
}
