/*
 * Around-advice closure that unpacks its state as listener, clicked view and join point, then runs
 * StoreHeadClickListener's click body with them.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ClickAspectRunnable(states: Array<Any?>) : AroundClosure(states) {

  override fun run(args: Array<Any?>): Any? {
    val state = state
    StoreHeadClickListener.onClickInternal(state[0] as StoreHeadClickListener, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
