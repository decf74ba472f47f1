package com.cyvilor.cmvip.module.login

import android.view.View

/**
 * Arguments are read by position, and indexes 0, 1 and 2 must keep the listener, view, then
 * third-argument order.
 */
open class LoginClickTask(args: Array<Any?>) : i.a.b.a.a_2(args) {
    override fun a(args: Array<Any?>): Any? {
        val thisArguments = this.a
        PhoneLoginClickListener.`requestPhoneState_aroundBody0`(
            thisArguments[0] as PhoneLoginClickListener,
            thisArguments[1] as View,
            thisArguments[2] as i.a.a.a_2
        )
        return null
    }

}
