package com.cyvilor.cmvip.module.community

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Closure that runs the original click body when the aspect proceeds.
internal class ShareDialogSecondClickAspect : AroundClosure {

  constructor(vararg args: Any?) : super(args)

  override fun run(args: Array<Any?>): Any? {
      val state = this.state
      // State order is listener, view, then join point, matching the arguments given in onClick.
      ShareDialogSecondClickListener.invokeOnClick(state[0] as ShareDialogSecondClickListener, state[1] as View, state[2] as JoinPoint)
      return null
  }
}
