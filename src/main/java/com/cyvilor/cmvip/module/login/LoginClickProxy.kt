package com.cyvilor.cmvip.module.login

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * state holds the listener, the view and the join point. The view is cast as non-null.
 */
class LoginClickProxy(`object`: Array<Any?>) : AroundClosure(`object`) {

    override fun run(objects: Array<Any>): Any? {
        val args = this.state
        PhoneLoginClickListener2.onLoginClick(args[0] as PhoneLoginClickListener2, args[1] as View, args[2] as JoinPoint)
        return null
    }
}
