package com.cyvilor.cmvip.module.search

import android.view.View

/** Aspect  */
class SearchButtonInvocation(args: Array<Any>) : i.a.b.a.a_2(args) {

    /**
     * Unpacks the array built in PlatformPopClickListener.onClick: listener, view, join point.
     */
    override fun a(args: Array<Any>): Any? {
        val state = this.a
        PlatformPopClickListener.togglePlatformPop(
            state[0] as PlatformPopClickListener,
            state[1] as View,
            state[2] as i.a.a.a_2
        )
        return null
    }
}
