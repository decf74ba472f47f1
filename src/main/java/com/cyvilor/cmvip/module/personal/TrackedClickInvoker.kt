package com.cyvilor.cmvip.module.personal

import android.view.View

class TrackedClickInvoker(objectArray: Array<Any?>) : i.a.b.a.a_2(objectArray) {

    /**
     * Reads the stored array this.a rather than the parameter. Its entries are, in order, the
     * listener, the clicked View and an i.a.a.a_2, and a different type throws ClassCastException.
     * Always returns null.
     */
    override fun a(objectArray: Array<Any?>): Any? {
        val args = this.a
        CommissionClickListener.onClickImpl(args[0] as CommissionClickListener, args[1] as View, args[2] as i.a.a.a_2)
        return null
    }
}
