/*
 * Closure that runs BindPhoneClickListener.submitPhone, unpacking its state as listener, view and
 * join point, the order BindPhoneClickListener.onClick packs them in; it returns null.
 */
package com.cyvilor.cmvip.module.login

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class OnClickAspectCall(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<out Any>): Any? {
        val padArray = this.state
        BindPhoneClickListener.submitPhone(
            padArray[0] as BindPhoneClickListener,
            padArray[1] as View?,
            padArray[2] as JoinPoint
        )
        return null
    }

}
