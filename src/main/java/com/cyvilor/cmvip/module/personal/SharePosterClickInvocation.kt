package com.cyvilor.cmvip.module.personal

import android.view.View
import i.a.b.a.a_2

// AspectJ closure that runs the original click body of SharePosterClickListener2
class SharePosterClickInvocation(private val p: Array<Any>) : a_2(p) {

    /**
     * Indices follow the array built in onClick: listener, view, join point; changing one order
     * without the other breaks these casts.
     */
    override fun a(objects: Array<Any>?): Any? {

        val joinPoint = p[2] as i.a.a.a_2
        val listener = p[0] as SharePosterClickListener2
        val view = p[1] as View

        SharePosterClickListener2.showShareDialog(listener, view, joinPoint)
        return null
    }
}
