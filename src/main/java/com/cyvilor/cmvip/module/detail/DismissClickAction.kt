package com.cyvilor.cmvip.module.detail

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * The state holds the listener, the view and the join point, in that order. run casts them by
 * index.
 */
class DismissClickAction(state: Array<Any?>) : AroundClosure(state) {
  override fun run(args : Array<Any?>) : Any? {
    // the closure works on the state it was created with, not on the passed arguments
    val state = this.state
    DismissClickListener.dismissFragment(
      state[0] as DismissClickListener,
      state[1] as View, state[2] as JoinPoint)
    return null
  }

}
