package com.cyvilor.cmvip.module.search

import android.view.View

/** Aspect  */
class SearchKeywordClickInvocation(args: Array<Any>) : i.a.b.a.a_2(args) {

    /**
     * Unpacks the array built in SearchButtonClickListener.onClick as listener, view, join point.
     * Any other order fails the casts.
     */
    override fun a(args: Array<Any>): Any? {
        val state = this.a
        SearchButtonClickListener.onSearchClicked(
            state[0] as SearchButtonClickListener,
            state[1] as View,
            state[2] as i.a.a.a_2
        )
        return null
    }
}
