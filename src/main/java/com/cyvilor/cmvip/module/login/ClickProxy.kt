/*
 * Around-closure for BackButtonListener: run casts the saved state back to listener, view and join
 * point, in that order, and calls goBack.
 */
package com.cyvilor.cmvip.module.login

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ClickProxy(`object`: Array<Any?>) : AroundClosure(`object`) {

    override fun run(objects: Array<Any>): Any? {
        val args = this.state
        BackButtonListener.goBack(args[0] as BackButtonListener, args[1] as View, args[2] as JoinPoint)
        return null
    }
}
