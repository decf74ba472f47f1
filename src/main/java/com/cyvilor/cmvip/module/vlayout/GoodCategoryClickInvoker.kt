/*
 * Runs the category selection for a click: run ignores its argument and reads the stored state as
 * listener, view and join point, the order the listener packed them in, then returns null.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GoodCategoryClickInvoker(`$ajc$args`: Array<out Any?>): AroundClosure(`$ajc$args`) {
    override fun run(`$jinPointArgs`: Array<out Any?>): Any? {
        val closureArgs = state
        GoodCategoryClickListener.selectCategory(closureArgs[0] as GoodCategoryClickListener, closureArgs[1] as View?, closureArgs[2] as JoinPoint)
        return null
    }
}
