/*
 * Wraps a listener, the clicked view and a join point so that
 * AddAddressClickListener.startAddAddress runs with them when the click aspect proceeds.
 */
package com.cyvilor.cmvip.module.order

import android.view.View

class AddAddressClickInvoker(os: Array<Any?>) : org.aspectj.runtime.internal.AroundClosure(os) {

    override fun run(os: Array<Any?>): Any? {
        val state = this.state
        AddAddressClickListener.startAddAddress(state[0] as AddAddressClickListener, state[1] as View, state[2] as org.aspectj.lang.JoinPoint)
        return null
    }
}
