/*
 * Around-advice closure for the platform click: run takes the listener, view and join point from
 * state in that fixed order and passes them to dispatchPlatformClick.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View

open class CheckedPlatformClickCall(state: Array<Any?>) : org.aspectj.runtime.internal.AroundClosure(state) {
   override fun run(args: Array<Any?>?): Any? {
      val state = this.state
      PlatformClickListener.dispatchPlatformClick(
         state[0] as PlatformClickListener,
         state[1] as View,
         state[2] as org.aspectj.lang.JoinPoint
      )
      // The wrapped onClick returns nothing, so run returns null.
      return null
   }
}
