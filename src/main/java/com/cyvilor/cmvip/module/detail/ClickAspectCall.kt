/*
 * Closure that ignores its run arguments and calls ShareImagePreviewListener.previewImages with
 * state[0], state[1] and state[2] cast to listener, view and join point, in that order.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class ClickAspectCall(state: Array<out Any>) : AroundClosure(state) {
    override fun run(args: Array<Any?>): Any? {
        // The casts hold only if the state array is built in exactly this order, as
        // ShareImagePreviewListener.onClick does.
        ShareImagePreviewListener.previewImages(state[0] as ShareImagePreviewListener, (state[1] as View), (state[2] as JoinPoint) )
        return null
    }
}
