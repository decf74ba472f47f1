package com.cyvilor.cmvip.module.personal.captain

import android.view.View

/**
 * Runs the original click body of [OpenLocalListener] when the aspect proceeds.
 */
class ApplyCaptainClickClosure(os: Array<Any?>) : org.aspectj.runtime.internal.AroundClosure(os) {
  /**
   * Slot order must match the array built in OpenLocalListener.onClick: listener, view, join
   * point.
   */
  override fun run(os: Array<Any?>): Any? {
    OpenLocalListener.onClickBody(
        state[0] as OpenLocalListener,
        state[1] as View?,
        state[2] as org.aspectj.lang.JoinPoint
    )
    return null
  }
}
