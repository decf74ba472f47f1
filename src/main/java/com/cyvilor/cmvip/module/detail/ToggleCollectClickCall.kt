/*
 * Around-advice closure that unpacks listener, view and join point from state in that order and
 * calls ToggleCollectClickListener.toggleCollect.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View

open class ToggleCollectClickCall(state: Array<Any?>) : org.aspectj.runtime.internal.AroundClosure(state) {
   override fun run(args: Array<Any?>?): Any? {
      val state = this.state
      ToggleCollectClickListener.toggleCollect(
         state[0] as ToggleCollectClickListener,
         state[1] as View,
         state[2] as org.aspectj.lang.JoinPoint
      )
      return null
   }
}
