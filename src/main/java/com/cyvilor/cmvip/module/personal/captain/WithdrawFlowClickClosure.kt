package com.cyvilor.cmvip.module.personal.captain

import android.view.View

/**
 * Runs the original click body of [ShowDatePickerListener] when the aspect proceeds.
 */
class WithdrawFlowClickClosure(os: Array<Any?>) : org.aspectj.runtime.internal.AroundClosure(os) {
  /**
   * Slot order must match the array built in ShowDatePickerListener.onClick: listener, view, join
   * point.
   */
  override fun run(os: Array<Any?>): Any? {
    ShowDatePickerListener.onClickBody(
        state[0] as ShowDatePickerListener,
        state[1] as View?,
        state[2] as org.aspectj.lang.JoinPoint
    )
    return null
  }
}
