/*
 * Closure passed to the click aspect; run reads the state array in the order
 * BackClickListener.onClick stored it, calls goBack, and returns null.
 */
package com.cyvilor.cmvip.module.login

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class BackClickProxy(`object`: Array<Any?>) : AroundClosure(`object`) {

    override fun run(objects: Array<Any>): Any? {
        val args = this.state
        BackClickListener.goBack(args[0] as BackClickListener, args[1] as View?, args[2] as JoinPoint)
        return null
    }
}
