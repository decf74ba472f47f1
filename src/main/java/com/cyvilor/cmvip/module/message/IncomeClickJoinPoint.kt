/*
 * Closure state holds listener, view and join point; run casts them back in that order and calls
 * IncomeClickListener.handleIncomeClick.
 */
package com.cyvilor.cmvip.module.message

import android.view.View
import org.aspectj.lang.JoinPoint as a_2

class IncomeClickJoinPoint(args: Array<Any?>) : org.aspectj.runtime.internal.AroundClosure(args) {
  override fun run(args: Array<Any?>?): Any? {
    IncomeClickListener.handleIncomeClick(this.state[0] as IncomeClickListener, this.state[1] as View?, this.state[2] as a_2?)
    return null
  }
}
