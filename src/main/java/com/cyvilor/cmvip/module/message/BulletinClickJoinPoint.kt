package com.cyvilor.cmvip.module.message

import android.view.View
import i.a.a.a_2

/**
 * Wraps the real bulletin click body. Its slots hold the listener, the view and the join point, in
 * that order.
 */
class BulletinClickJoinPoint(args: Array<Any?>) : i.a.b.a.a_2(args) {
  override fun a(args: Array<Any?>?): Any? {
    BulletinClickListener.handleBulletinClick(this.a[0] as BulletinClickListener, this.a[1] as View?, this.a[2] as a_2?)
    return null
  }
}
