/*
 * Closure whose run unpacks listener, view and join point from its state array by index and calls
 * SearchConfirmClickListener.searchCoupon, returning null.
 */
package com.cyvilor.cmvip.module.common.ui

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class SearchConfirmClickWrapper(state: Array<Any?>) : AroundClosure(state) {

  override fun run(args: Array<Any?>): Any? {
    SearchConfirmClickListener.searchCoupon(state[0] as SearchConfirmClickListener, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
