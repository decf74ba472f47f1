package com.cyvilor.cmvip.module.common.ui

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * State order must match the array built in onClick: listener, view, join point.
 */
class NotificationClickInvocation(objects: Array<Any?>) : AroundClosure(objects) {
  // Runs the original click body with the arguments captured in the closure state.
  override fun run(args: Array<Any?>): Any? {
    val state = this.state
    NotificationClickListener.handleClick(state[0] as NotificationClickListener, state[1] as View,
        state[2] as JoinPoint)
    return null
  }

}
