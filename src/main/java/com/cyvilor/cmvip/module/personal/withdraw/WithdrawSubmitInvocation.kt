/*
 * Closure handed to the around-click advice for submit taps; when it runs, it casts its state back
 * to the listener, view and join point and calls submitWithdraw.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

internal class WithdrawSubmitInvocation(args: Array<Any?>) : AroundClosure(args) {
  @Throws(Throwable::class)
  override fun run(args: Array<Any?>): Any? {
    val state = this.state
    WithdrawSubmitClickListener.submitWithdraw(state[0] as WithdrawSubmitClickListener, state[1] as View?, state[2] as JoinPoint)
    return null
  }
}
