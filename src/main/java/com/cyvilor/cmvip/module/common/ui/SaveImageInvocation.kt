package com.cyvilor.cmvip.module.common.ui

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * State order must match the array built in onClick: listener, view, join point.
 */
class SaveImageInvocation(args: Array<Any?>) : AroundClosure(args) {
  // Runs the original click body with the arguments captured in the closure state.
  @Throws(Throwable::class)
  override fun run(args: Array<Any?>): Any? {
    val state = this.state
    SaveImageClickListener.handleSaveClick(state[0] as SaveImageClickListener,
        state[1] as View,
        state[2] as JoinPoint)
    return null
  }
}
