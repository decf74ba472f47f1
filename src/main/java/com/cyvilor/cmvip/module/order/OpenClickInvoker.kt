package com.cyvilor.cmvip.module.order

import android.view.View

class OpenClickInvoker(os: Array<Any?>) : i.a.b.a.a_2(os) {

    override fun a(os: Array<Any?>): Any? {
        // The array holds the ClickDelegate, the clicked view and the join point, in that order.
        val state = this.a
        ClickDelegate.onClickBody(state[0] as ClickDelegate, state[1] as View, state[2] as i.a.a.a_2)
        return null
    }
}
