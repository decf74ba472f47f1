/*
 * Unpacks listener, view and join point from the stored state and passes them to
 * AddressListAddClickListener.startAddAddress, returning null because that click body returns
 * nothing.
 */
package com.cyvilor.cmvip.module.order

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Around-closure that runs the original click body of AddressListAddClickListener.
class ClickHandlerInvocation(args: Array<Any?>) : AroundClosure(args) {
  override fun run(args: Array<Any?>?): Any? {
    val state = this.state
    AddressListAddClickListener.startAddAddress(state[0] as AddressListAddClickListener, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
