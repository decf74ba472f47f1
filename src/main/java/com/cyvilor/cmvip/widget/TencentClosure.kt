/*
 * Runs the Tencent click work for the aspect: it takes listener, view and join point from state
 * indices 0 to 2, calls onTencentClick and returns null.
 */
package com.cyvilor.cmvip.widget

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class TencentClosure(state: Array<Any?>) : AroundClosure(state) {

    override fun run(args: Array<Any?>): Any? {
        val listener = this.state[0]
        val view = this.state[1] as View?
        val joinPoint = this.state[2]
        TencentMapClickListener.onTencentClick(listener as TencentMapClickListener, view, joinPoint as JoinPoint)
        return null
    }
}
