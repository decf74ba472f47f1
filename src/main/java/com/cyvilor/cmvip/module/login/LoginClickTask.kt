/*
 * An AspectJ around-closure whose run calls PhoneLoginClickListener's
 * requestPhoneState_aroundBody0 with the listener, clicked View and JoinPoint held in its state
 * array, in that order, and returns null.
 */
package com.cyvilor.cmvip.module.login

import android.view.View

open class LoginClickTask(args: Array<Any?>) : org.aspectj.runtime.internal.AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val thisArguments = this.state
        PhoneLoginClickListener.`requestPhoneState_aroundBody0`(
            thisArguments[0] as PhoneLoginClickListener,
            thisArguments[1] as View,
            thisArguments[2] as org.aspectj.lang.JoinPoint
        )
        return null
    }

}
