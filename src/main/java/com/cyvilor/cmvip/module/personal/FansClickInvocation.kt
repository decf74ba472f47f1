package com.cyvilor.cmvip.module.personal

import android.view.View
import i.a.b.a.a_2

// AspectJ closure that runs the original click body of FansClickListener
class FansClickInvocation(private val p: Array<Any>) : a_2(p) {

    /**
     * Index 0 is the listener, 1 the view and 2 the join point, as built in
     * FansClickListener.onClick.
     */
    override fun a(objects: Array<Any>?): Any? {
        val joinPoint = p[2] as i.a.a.a_2
        val listener = p[0] as FansClickListener
        val view = p[1] as View

        FansClickListener.selectFirstTab(listener, view, joinPoint)
        return null
    }
}
