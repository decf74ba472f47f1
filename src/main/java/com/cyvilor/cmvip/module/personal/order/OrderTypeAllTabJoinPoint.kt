package com.cyvilor.cmvip.module.personal.order

import android.view.View

/**
 * Expects slot 0 listener, slot 1 clicked view, slot 2 join point.
 */
open class OrderTypeAllTabJoinPoint(objArr: Array<Any?>) : i.a.b.a.a_2(objArr) {

    override fun a(objArr: Array<Any?>?): Any? {
        OrderTypeAllTabClickListener.handleClick(this.a[0] as OrderTypeAllTabClickListener, this.a[1] as View, this.a[2] as i.a.a.a_2)
        return null
    }
}
