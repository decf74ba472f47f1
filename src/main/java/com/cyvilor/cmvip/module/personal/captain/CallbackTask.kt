package com.cyvilor.cmvip.module.personal.captain

import android.view.View

class CallbackTask(os: Array<Any?>) : i.a.b.a.a_2(os) {

    override fun a(os: Array<Any?>?): Any? {
        // Slots must hold the listener, then the view, then the third argument, or the casts fail.
        val state = this.a
        PvTimeClickListener.showTimePicker(state[0] as PvTimeClickListener, state[1] as View, state[2] as i.a.a.a_2)
        return null
    }
}
