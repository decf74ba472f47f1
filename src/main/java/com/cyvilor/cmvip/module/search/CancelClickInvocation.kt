package com.cyvilor.cmvip.module.search

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Runs SearchKeywordClickListener.onKeywordClicked with the listener, view and join point stored,
 * in that order, at construction.
 */
class CancelClickInvocation(closureIdentity: Array<Any?>) :
    AroundClosure(closureIdentity) {
    override fun run(closureState: Array<Any?>?): Any? {
        // Works on the state captured at construction, not on the passed arguments
        SearchKeywordClickListener.onKeywordClicked(
                state[0] as SearchKeywordClickListener,
                state[1] as View,
                state[2] as JoinPoint
        )
        return null
    }
}
