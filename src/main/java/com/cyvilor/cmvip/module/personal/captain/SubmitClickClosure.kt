package com.cyvilor.cmvip.module.personal.captain

import android.view.View

/**
 * Runs the original click body of [SubmitClickListener] when the aspect proceeds.
 */
class SubmitClickClosure(os: Array<Any?>) : org.aspectj.runtime.internal.AroundClosure(os) {
  /**
   * Slot order must match the array built in SubmitClickListener.onClick: listener, view, join
   * point.
   */
  override fun run(os: Array<Any?>): Any? {
    SubmitClickListener.onClickBody(
        state[0] as SubmitClickListener,
        state[1] as View?,
        state[2] as org.aspectj.lang.JoinPoint
    )
    return null
  }
}
