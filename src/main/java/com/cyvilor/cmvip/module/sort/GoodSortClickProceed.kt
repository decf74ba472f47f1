/*
 * Carries a click into GoodSortClickListener.handleClick. run ignores its argument and uses the
 * listener, view and join point kept in state.
 */
package com.cyvilor.cmvip.module.sort

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GoodSortClickProceed : AroundClosure {
    constructor(args: Array<Any?>) : super(args)

    override fun run(args: Array<Any?>?): Any? {
        GoodSortClickListener.handleClick(state[0] as GoodSortClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
