/*
 * Runs the product-opening action for a click: run ignores its nullable argument, reads the stored
 * state as listener, view and join point, calls VipProductClickListener.openProduct and returns
 * null.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class SelfStoreClickInvoker(`$ajc$args`: Array<out Any?>) : AroundClosure(`$ajc$args`) {
    override fun run(`$jinPointArgs`: Array<out Any?>?): Any? {
        val closureArgs = state
        VipProductClickListener.openProduct(
            closureArgs[0] as VipProductClickListener, closureArgs[1] as View?, closureArgs[2] as JoinPoint
        )
        return null
    }
}
