/*
 * Around-advice closure that unpacks the listener, view and join point in the order
 * ShareClickListener stores them, then runs the share click body.
 */
package com.cyvilor.cmvip.module.personal.common

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ShareClickInvocation(args: Array<Any?>) : AroundClosure(args) {

  override fun run(args: Array<Any?>?): Any? {
    val state = this.state
    ShareClickListener.sharePicture(state[0] as ShareClickListener, state[1] as View?, state[2] as JoinPoint)
    return null
  }
}
