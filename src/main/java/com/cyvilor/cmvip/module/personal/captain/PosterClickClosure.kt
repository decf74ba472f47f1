package com.cyvilor.cmvip.module.personal.captain

import android.view.View

/**
 * Runs the original click body of [PosterClickListener] when the aspect proceeds.
 */
class PosterClickClosure(os: Array<Any?>) : i.a.b.a.a_2(os){
    override fun a(os: Array<Any?>): Any? {
        // Slot order must match the array built in PosterClickListener.onClick: listener, view,
        // join point.
        PosterClickListener.onClickBody(a[0] as PosterClickListener, a[1] as View?, a[2] as i.a.a.a_2)
        return null
    }

}
