/*
 * Closure whose run passes the stored ClickDelegate, view and join point to
 * ClickDelegate.onClickBody when the click aspect proceeds.
 */
package com.cyvilor.cmvip.module.order

import android.view.View

class OpenClickInvoker(os: Array<Any?>) : org.aspectj.runtime.internal.AroundClosure(os) {

    override fun run(os: Array<Any?>): Any? {
        val state = this.state
        ClickDelegate.onClickBody(state[0] as ClickDelegate, state[1] as View, state[2] as org.aspectj.lang.JoinPoint)
        return null
    }
}
