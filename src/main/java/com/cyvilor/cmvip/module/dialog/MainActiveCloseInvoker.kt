/*
 * Around closure for MainActiveDialog's close icon: run reads state, not args, casts it in the
 * order listener, view, join point that MainActiveCloseClickListener.onClick used, and invokes the
 * callback.
 */
package com.cyvilor.cmvip.module.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class MainActiveCloseInvoker @Throws(Throwable::class)
constructor(args: Array<Any>) :
        AroundClosure(args) {
    @Throws(Throwable::class)
    override fun run(args: Array<Any>): Any? {
        MainActiveCloseClickListener.invokeCloseCallback(state[0] as MainActiveCloseClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
