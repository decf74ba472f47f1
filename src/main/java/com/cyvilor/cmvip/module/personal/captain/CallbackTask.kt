/*
 * AspectJ around-closure whose run unpacks the listener, clicked View and JoinPoint from its state
 * array, calls PvTimeClickListener.showTimePicker and returns null.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.view.View

class CallbackTask(os: Array<Any?>) : org.aspectj.runtime.internal.AroundClosure(os) {

    override fun run(os: Array<Any?>?): Any? {
        val state = this.state
        PvTimeClickListener.showTimePicker(state[0] as PvTimeClickListener, state[1] as View, state[2] as org.aspectj.lang.JoinPoint)
        return null
    }
}
