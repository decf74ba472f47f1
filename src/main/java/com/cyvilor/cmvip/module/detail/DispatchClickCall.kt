/*
 * Around-advice closure that reads listener, view and join point from state in that order and
 * passes them to PlatformBuyClickListener.handlePlatformBuy.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View

open class DispatchClickCall(state: Array<Any?>) : org.aspectj.runtime.internal.AroundClosure(state) {
   override fun run(args: Array<Any?>?): Any? {
      val state = this.state
      PlatformBuyClickListener.handlePlatformBuy(
         state[0] as PlatformBuyClickListener,
         state[1] as View,
         state[2] as org.aspectj.lang.JoinPoint
      )
      return null
   }
}
