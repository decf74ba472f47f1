/*
 * Ends the around-advice chain for the scan screen's pick-image click. It reads the listener, the
 * view and the join point from state, in that order, then calls PickImageClickListener.openPicker
 * and returns null.
 */
package com.cyvilor.cmvip.module.zxing

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PickClickCallClosure(objs: Array<Any>) : AroundClosure(objs) {

    override fun run(args: Array<Any?>?): Any? {
        val closureState = this.state
        val imageClickListener =
            closureState[0] as PickImageClickListener


        val v = closureState[1] as View

        val point = closureState[2] as JoinPoint

        PickImageClickListener.openPicker(imageClickListener, v, point)
        return null
    }
}
