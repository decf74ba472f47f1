package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Closure that runs the listener body when the around advice proceeds.
class BeginnerGuideNavClickInvoker(state: Array<Any?>) : AroundClosure(state) {

  override fun run(args: Array<Any?>): Any? {
    val state = this.state
    // Unpacks state in the order BeginnerGuideNavClickListener.onClick packs it: listener, view,
    // join point.
    BeginnerGuideNavClickListener.openCommunityPage(
        state[0] as BeginnerGuideNavClickListener, state[1] as View, state[2] as JoinPoint
    )
    return null
  }
}
