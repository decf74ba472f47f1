/*
 * Runs the copy action for a click: it reads its stored state as listener, view and join point,
 * the order MaterialCopyClickListener packs them in, calls copyComment and returns null.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class MaterialCopyClickInvoker(`$ajc$args`: Array<out Any?>): AroundClosure(`$ajc$args`) {
    override fun run(`$jinPointArgs`: Array<out Any?>): Any? {
        val listener = this.state
        val it = listener[1] as View?
        MaterialCopyClickListener.copyComment(listener[0] as MaterialCopyClickListener, it, listener[2] as JoinPoint)
        return null
    }
}
