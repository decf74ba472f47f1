/*
 * Closure the click aspect runs as the listener body: run ignores its arguments and hands the
 * stored listener, view and join point to PickUpExpandClickListener.expandItem.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class ItemTapWrapper(state: Array<Any?>) : AroundClosure(state) {
  override fun run(arguments: Array<Any?>): Any? {
    val args = this.state
    PickUpExpandClickListener.expandItem(
        args[0] as PickUpExpandClickListener,
        args[1] as View,
        args[2] as JoinPoint
    )
    return null
  }
}
