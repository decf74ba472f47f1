/*
 * Closure whose run casts listener, view and join point from its state array and calls
 * WebviewShareClickListener.openShareDialog, returning null.
 */
package com.cyvilor.cmvip.module.common.ui

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class WebviewShareClickWrapper(state: Array<Any?>) : AroundClosure(state) {

  override fun run(args: Array<Any?>): Any? {
    WebviewShareClickListener.openShareDialog(state[0] as WebviewShareClickListener, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
