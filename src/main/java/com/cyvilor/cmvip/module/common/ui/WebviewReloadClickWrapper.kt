/*
 * Closure whose run casts its state array by index and calls
 * WebviewReloadClickListener.reloadWebView, returning null.
 */
package com.cyvilor.cmvip.module.common.ui

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class WebviewReloadClickWrapper(state: Array<Any?>) : AroundClosure(state) {

  override fun run(args: Array<Any?>): Any? {
    WebviewReloadClickListener.reloadWebView(state[0] as WebviewReloadClickListener, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
