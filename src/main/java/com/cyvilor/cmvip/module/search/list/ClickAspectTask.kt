/*
 * Closure handed to the click advice: running it unpacks the listener, view and join point from
 * its state and finishes the host activity.
 */
package com.cyvilor.cmvip.module.search.list

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class ClickAspectTask : AroundClosure {

    constructor(state: Array<Any?>) : super(state)

    @Throws(Throwable::class)
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        // The casts need the state order listener, view, join point, as built in
        // PDDTagListBackClickListener.onClick.
        PDDTagListBackClickListener.finishActivity(
            state[0] as PDDTagListBackClickListener,
            state[1] as View?,
            state[2] as JoinPoint
        )
        return null
    }
}
