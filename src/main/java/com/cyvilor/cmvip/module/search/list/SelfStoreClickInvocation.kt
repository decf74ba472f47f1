package com.cyvilor.cmvip.module.search.list

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Runs BackClickListener.closeActivity; a state entry of another type at index 0 throws
 * ClassCastException.
 */
class SelfStoreClickInvocation(closureIdentity: Array<Any?>) :
    AroundClosure(closureIdentity) {
    override fun run(closureState: Array<Any?>?): Any? {
        // Works on the state captured at construction, not on the passed arguments
        BackClickListener.closeActivity(
                state[0] as BackClickListener,
                state[1] as View?,
                state[2] as JoinPoint?
        )
        return null
    }
}
