/*
 * Lets the click advice finish an All tab tap: run ignores its argument and calls handleClick with
 * state slots 0 to 2.
 */
package com.cyvilor.cmvip.module.personal.order

import android.view.View

open class OrderTypeAllTabJoinPoint(objArr: Array<Any?>) : org.aspectj.runtime.internal.AroundClosure(objArr) {

    override fun run(objArr: Array<Any?>?): Any? {
        OrderTypeAllTabClickListener.handleClick(this.state[0] as OrderTypeAllTabClickListener, this.state[1] as View, this.state[2] as org.aspectj.lang.JoinPoint)
        return null
    }
}
