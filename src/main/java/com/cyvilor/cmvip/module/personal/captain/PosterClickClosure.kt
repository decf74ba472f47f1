package com.cyvilor.cmvip.module.personal.captain

import android.view.View

/**
 * Runs the original click body of [PosterClickListener] when the aspect proceeds.
 */
class PosterClickClosure(os: Array<Any?>) : org.aspectj.runtime.internal.AroundClosure(os){
    override fun run(os: Array<Any?>): Any? {
        // Slot order must match the array built in PosterClickListener.onClick: listener, view,
        // join point.
        PosterClickListener.onClickBody(state[0] as PosterClickListener, state[1] as View?, state[2] as org.aspectj.lang.JoinPoint)
        return null
    }

}
