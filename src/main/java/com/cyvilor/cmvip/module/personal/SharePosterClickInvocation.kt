/*
 * Closure handed to the click aspect. It unpacks the listener, view and join point from indexes 0,
 * 1 and 2 of the array built in ShareInviteLinkClickListener.onClick, runs showShareDialog, and
 * returns null because onClick has no result.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.runtime.internal.AroundClosure

// AspectJ closure that runs the original click body of ShareInviteLinkClickListener
class SharePosterClickInvocation(private val p: Array<Any>) : AroundClosure(p) {

    override fun run(objects: Array<Any?>?): Any? {

        val joinPoint = p[2] as org.aspectj.lang.JoinPoint
        val listener = p[0] as ShareInviteLinkClickListener
        val view = p[1] as View

        ShareInviteLinkClickListener.showShareDialog(listener, view, joinPoint)
        return null
    }
}
