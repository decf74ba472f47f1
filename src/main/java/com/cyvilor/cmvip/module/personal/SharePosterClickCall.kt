/*
 * Closure the click aspect runs to proceed: it unpacks the listener, view and join point from its
 * state array and opens the share poster dialog.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class SharePosterClickCall(state: Array<out Any>) : AroundClosure(state) {
  override fun run(args: Array<out Any>): Any? {
    SharePosterClickListener.showSharePosterDialog(
      state[0] as SharePosterClickListener, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
