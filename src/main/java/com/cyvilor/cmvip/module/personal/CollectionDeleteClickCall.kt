/*
 * Closure handed to the click aspect: run casts its state as listener, view and join point, calls
 * requestDeleteSelected and returns null.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class CollectionDeleteClickCall(state: Array<Any?>) : AroundClosure(state) {
  override fun run(args: Array<Any?>?): Any? {
    CollectionDeleteListener.requestDeleteSelected(
      state[0] as CollectionDeleteListener, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
