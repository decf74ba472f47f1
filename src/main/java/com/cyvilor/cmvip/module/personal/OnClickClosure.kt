package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class OnClickClosure(os : Array<Any?>) : AroundClosure(os) {

    // Runs the original click body when the aspect proceeds
    override fun run(os: Array<Any?>): Any? {
        // The state array order must match FansTabClickListener.onClick: listener, view, then join
        // point.
        FansTabClickListener.selectFansTab(state[0] as FansTabClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
