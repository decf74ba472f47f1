package com.cyvilor.cmvip.module.community

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * State order must be fragment, view, join point, matching the casts below.
 */
class CommunityInvocation(args: Array<Any?>) : AroundClosure(args) {
  // Runs the original click body with the arguments captured in the closure state.
  @Throws(Throwable::class)
  override fun run(args: Array<Any?>): Any? {
    val state = this.state
    CommunityShareDialogFragment.handleClick(state[0] as CommunityShareDialogFragment, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
