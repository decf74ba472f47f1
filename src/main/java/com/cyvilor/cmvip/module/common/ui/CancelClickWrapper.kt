/*
 * Closure whose run unpacks its state array by index (listener, view, join point) and calls
 * CouponDialogCancelClickListener.dismissDialog, returning null.
 */
package com.cyvilor.cmvip.module.common.ui

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class CancelClickWrapper(state: Array<Any?>) : AroundClosure(state) {

  override fun run(args: Array<Any?>): Any? {
    CouponDialogCancelClickListener.dismissDialog(state[0] as CouponDialogCancelClickListener, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
