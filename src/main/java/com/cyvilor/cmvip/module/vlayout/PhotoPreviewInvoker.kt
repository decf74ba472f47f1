/*
 * Passes the listener, the clicked view and the join point held by the closure to
 * PicPreviewClickListener's static preview body.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View

/**
 * Around-closure that runs the woven click body of [PicPreviewClickListener].
 */
open class PhotoPreviewInvoker(args: Array<Any?>?) : org.aspectj.runtime.internal.AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        // The slots are cast in that order, and the result is always null.
        PicPreviewClickListener.previewPics_aroundBody0(
            state[0] as PicPreviewClickListener,
            state[1] as View?,
            state[2] as org.aspectj.lang.JoinPoint?
        )
        return null
    }
}
