/*
 * Carries a click's arguments for AspectManager. run unpacks the listener, view and join point
 * from state slots 0, 1 and 2 and calls FirstClickListener.handleClick.
 */
package com.cyvilor.cmvip.module.classification

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

internal class FirstClickAspectClosure(args: Array<Any>) : AroundClosure(args) {
  @Throws(Throwable::class)
  override fun run(args: Array<Any>): Any? {
    val listener = this.state[0]
    val view = this.state[1]
    val joinPoint = this.state[2]
    FirstClickListener.handleClick(listener as FirstClickListener, view as View, joinPoint as JoinPoint)
    return null
  }
}
