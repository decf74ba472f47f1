/*
 * Around-closure that unpacks the listener, view and join point stored by
 * SearchBarClickListener.onClick and runs SearchBarClickListener.clearInput with them.
 */
package com.cyvilor.cmvip.widget

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class SearchBarClickWrapper(args: Array<Any?>) : AroundClosure(args) {

    @Throws(Throwable::class)
    override fun run(args: Array<Any?>): Any? {
        // The state indexes must match the array order built in onClick, or these casts throw.
        val searchBarClickListener = this.state[0] as SearchBarClickListener
        val view = this.state[1] as View
        val linkClosureAndJoinPoint = this.state[2] as JoinPoint
        SearchBarClickListener.clearInput(searchBarClickListener, view, linkClosureAndJoinPoint)
        return null
    }
}
