package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Unpacks the listener, view and join point and runs the click body.
class ModifyPhoneClickExecutor(argv: Array<Any?>) : AroundClosure(argv) {
  /**
   * State order must match the array built in ModifyPhoneClickListener.onClick: listener, view,
   * join point.
   */
  override fun run(args: Array<Any?>): Any? {
    val state = this.state
    ModifyPhoneClickListener.submitBindPhone(state[0] as ModifyPhoneClickListener, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
