package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Unpacks the listener, view and join point and runs the click body.
class CollectionEditClickExecutor(argv: Array<Any?>) : AroundClosure(argv) {
  /**
   * State order must match the array built in CollectionEditClickListener.onClick: listener, view,
   * join point.
   */
  override fun run(args: Array<Any?>): Any? {
    val state = this.state
    CollectionEditClickListener.toggleEdit(state[0] as CollectionEditClickListener, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
