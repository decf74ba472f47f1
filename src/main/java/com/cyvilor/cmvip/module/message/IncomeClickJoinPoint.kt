package com.cyvilor.cmvip.module.message

import android.view.View
import i.a.a.a_2

/**
 * Wraps the real income click body. Its slots hold the listener, the view and the join point, in
 * that order.
 */
class IncomeClickJoinPoint(args: Array<Any?>) : i.a.b.a.a_2(args) {
  override fun a(args: Array<Any?>?): Any? {
    IncomeClickListener.handleIncomeClick(this.a[0] as IncomeClickListener, this.a[1] as View?, this.a[2] as a_2?)
    return null
  }
}
