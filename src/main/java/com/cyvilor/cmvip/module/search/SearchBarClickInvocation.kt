package com.cyvilor.cmvip.module.search

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * State must hold the listener, the clicked view and the join point, in that order; other types
 * throw.
 */
class SearchBarClickInvocation(closureIdentity: Array<Any?>) :
    AroundClosure(closureIdentity) {
    override fun run(closureState: Array<Any?>?): Any? {
        // Works on the state captured at construction, not on the passed arguments
        SearchGoodsBarClickListener.invokeOnClick(
            state[0] as SearchGoodsBarClickListener,
            state[1] as View?,
            state[2] as JoinPoint?
        )
        return null
    }
}
