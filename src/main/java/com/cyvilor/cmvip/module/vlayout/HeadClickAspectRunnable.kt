/*
 * Around-advice closure that reads its state as GoodsClickListener, view and join point, then runs
 * handleClick with them.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class HeadClickAspectRunnable(states: Array<Any?>) : AroundClosure(states) {

  override fun run(args: Array<Any?>): Any? {
    val state = state
    GoodsClickListener.handleClick(state[0] as GoodsClickListener, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
