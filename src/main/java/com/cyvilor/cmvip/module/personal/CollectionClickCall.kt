/*
 * Closure that the click aspect runs to proceed: it unpacks the listener, view and join point from
 * its state array by index and calls the reload implementation.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class CollectionClickCall(state: Array<out Any>) : AroundClosure(state) {
  override fun run(args: Array<out Any>): Any? {
    CollectionReloadListener.reloadCollectionList(
      state[0] as CollectionReloadListener, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
