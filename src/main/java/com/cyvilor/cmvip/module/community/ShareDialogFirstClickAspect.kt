package com.cyvilor.cmvip.module.community

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Closure that runs the original click body when the aspect proceeds.
internal class ShareDialogFirstClickAspect : AroundClosure {

    constructor(vararg args: Any?) : super(args)

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        // State holds the listener, the clicked view and the join point, in the order the listener
        // passed them.
        ShareDialogFirstClickListener.invokeOnClick(state[0] as ShareDialogFirstClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
