/*
 * Around-closure for the login button: run casts the state array back to listener, view and join
 * point and calls PhoneCodeLoginClickListener.onLoginClick, returning null.
 */
package com.cyvilor.cmvip.module.login

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class LoginClickProxy(`object`: Array<Any?>) : AroundClosure(`object`) {

    override fun run(objects: Array<Any>): Any? {
        val args = this.state
        PhoneCodeLoginClickListener.onLoginClick(args[0] as PhoneCodeLoginClickListener, args[1] as View, args[2] as JoinPoint)
        return null
    }
}
