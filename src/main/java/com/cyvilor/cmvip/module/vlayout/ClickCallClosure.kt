/*
 * Ends an around-advice chain for a PersonalHeadAdapter click. The state array must hold the
 * adapter, the view and the join point, in that order; run passes them to
 * PersonalHeadAdapter.handleClick and returns null.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ClickCallClosure(objs: Array<Any>) : AroundClosure(objs) {

    override fun run(args: Array<Any?>?): Any? {
        val closureState = this.state
        val adapter =
            closureState[0] as PersonalHeadAdapter
        val v = closureState[1] as View
        val point = closureState[2] as JoinPoint
        PersonalHeadAdapter.handleClick(
            adapter,
            v,
            point
        )
        return null
    }
}
