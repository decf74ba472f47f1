package com.cyvilor.cmvip.module.search.list

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Runs SearchCancelClickListener.performSearch; state must hold that listener, the clicked view
 * and the join point, in order.
 */
class SearchClickInvocation(closureIdentity: Array<Any?>) :
    AroundClosure(closureIdentity) {
    override fun run(closureState: Array<Any?>?): Any? {
        // Works on the state captured at construction, not on the passed arguments
        SearchCancelClickListener.performSearch(
                state[0] as SearchCancelClickListener,
                state[1] as View?,
                state[2] as JoinPoint?
        )
        return null
    }
}
