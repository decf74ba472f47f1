package com.cyvilor.cmvip.module.order

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Unpacks the listener, view and join point and runs the click body.
class PayResultClickExecutor(argv: Array<Any?>) : AroundClosure(argv) {
  /**
   * State order must match the array built in PayResultOrderDetailClickListener.onClick: listener, view,
   * join point.
   */
  override fun run(args: Array<Any?>): Any? {
    val state = this.state
    PayResultOrderDetailClickListener.copyOrderId(state[0] as PayResultOrderDetailClickListener, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
