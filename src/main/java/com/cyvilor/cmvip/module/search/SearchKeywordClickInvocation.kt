/*
 * Carries the values that SearchButtonClickListener.onClick packs. run casts state slots 0 to 2
 * back, calls onSearchClicked with them and returns null.
 */
package com.cyvilor.cmvip.module.search

import android.view.View

/** Aspect  */
class SearchKeywordClickInvocation(args: Array<Any>) : org.aspectj.runtime.internal.AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {
        val state = this.state
        SearchButtonClickListener.onSearchClicked(
            state[0] as SearchButtonClickListener,
            state[1] as View,
            state[2] as org.aspectj.lang.JoinPoint
        )
        return null
    }
}
