/*
 * Around closure for the bind dialog's close icon: run ignores its args and casts state as
 * listener, view, join point, as LoginBindWXCloseClickListener.onClick packed it, then dismisses
 * the dialog.
 */
package com.cyvilor.cmvip.module.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class LoginBindWXCloseInvoker @Throws(Throwable::class)
constructor(args: Array<Any>) :
    AroundClosure(args) {
    @Throws(Throwable::class)
    override fun run(args: Array<Any>): Any? {
        LoginBindWXCloseClickListener.dismissDialog(state[0] as LoginBindWXCloseClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
