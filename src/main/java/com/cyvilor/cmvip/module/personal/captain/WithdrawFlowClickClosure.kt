package com.cyvilor.cmvip.module.personal.captain

import android.view.View

/**
 * Runs the original click body of [ShowDatePickerListener] when the aspect proceeds.
 */
class WithdrawFlowClickClosure(os: Array<Any?>) : i.a.b.a.a_2(os) {
  /**
   * Slot order must match the array built in ShowDatePickerListener.onClick: listener, view, join
   * point.
   */
  override fun a(os: Array<Any?>): Any? {
    ShowDatePickerListener.onClickBody(
        a[0] as ShowDatePickerListener,
        a[1] as View?,
        a[2] as i.a.a.a_2
    )
    return null
  }
}
