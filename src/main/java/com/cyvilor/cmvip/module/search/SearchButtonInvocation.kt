/*
 * Carries the values that PlatformPopClickListener.onClick packs. run casts state slots 0 to 2
 * back, calls togglePlatformPop with them and returns null.
 */
package com.cyvilor.cmvip.module.search

import android.view.View

/** Aspect  */
class SearchButtonInvocation(args: Array<Any>) : org.aspectj.runtime.internal.AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {
        val state = this.state
        PlatformPopClickListener.togglePlatformPop(
            state[0] as PlatformPopClickListener,
            state[1] as View,
            state[2] as org.aspectj.lang.JoinPoint
        )
        return null
    }
}
