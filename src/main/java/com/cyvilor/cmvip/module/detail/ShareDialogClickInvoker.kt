/*
 * Holds the listener, view and join point given by ShareDialogClickListener.onClick, and run casts
 * them back in that order and calls showShareDialog.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Runs the share click body when the aspect proceeds
class ShareDialogClickInvoker(args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        ShareDialogClickListener.showShareDialog(state[0] as ShareDialogClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
