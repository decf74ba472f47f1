/*
 * Closure the click aspect runs as the listener body: run ignores its arguments and hands the
 * stored listener, view and join point to HotStylePublishClickListener.publishGoods.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class ItemClickWrapper(state: Array<Any?>) : AroundClosure(state) {
  override fun run(arguments: Array<Any?>): Any? {
    val args = this.state
    HotStylePublishClickListener.publishGoods(
        args[0] as HotStylePublishClickListener,
        args[1] as View,
        args[2] as JoinPoint
    )
    return null
  }
}
