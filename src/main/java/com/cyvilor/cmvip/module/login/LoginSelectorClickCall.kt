/*
 * Closure that runs LoginSelectorClickListener.closeActivity, reading its state as listener, view
 * and join point, the order onClick packs them in.
 */
package com.cyvilor.cmvip.module.login

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class LoginSelectorClickCall(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<out Any>): Any? {
        val padArray = this.state
        LoginSelectorClickListener.closeActivity(padArray[0] as LoginSelectorClickListener, padArray[1] as View?, padArray[2] as JoinPoint)
        return null
    }
}
