package com.cyvilor.cmvip.module.detail

import android.view.View

class SkuClickInvocation(state: Array<Any?>) : i.a.b.a.a_2(state) {

    /**
     * State order is listener, view, join point, as built in SkuClickListener.onClick. Always
     * returns null.
     */
    override fun a(args: Array<Any?>): Any? {
        val closureState = this.a
        SkuClickListener.handleSkuClick(
            closureState[0] as SkuClickListener,
            closureState[1] as View,
            closureState[2] as i.a.a.a_2
        )
        return null
    }
}
