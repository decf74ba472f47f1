/*
 * Around-advice closure that reads listener, view and join point from state in that order and
 * calls ShareTutorialClickListener.openShareTutorial.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View

open class PlatformClickCall(state: Array<Any?>) : org.aspectj.runtime.internal.AroundClosure(state) {
   override fun run(args: Array<Any?>?): Any? {
      val state = this.state
      ShareTutorialClickListener.openShareTutorial(
         state[0] as ShareTutorialClickListener,
         state[1] as View,
         state[2] as org.aspectj.lang.JoinPoint
      )
      return null
   }
}
