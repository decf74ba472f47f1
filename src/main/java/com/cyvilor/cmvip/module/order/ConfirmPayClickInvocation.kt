/*
 * Closure for ComingSoonClickListener's around advice: run casts the state array back to listener,
 * view and join point, in the order onClick packed them, and calls onClickBody.
 */
package com.cyvilor.cmvip.module.order

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ConfirmPayClickInvocation constructor(state: Array<Any?>) : AroundClosure(state) {
    @Throws(Throwable::class)
    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        ComingSoonClickListener.onClickBody(state[0] as ComingSoonClickListener, state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
