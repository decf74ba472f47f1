/*
 * The closure handed to the around advice. Its run reads its state array in the order onClick
 * packed it (listener, view, JoinPoint), calls checkVersion and returns null.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

public open class CheckVersionClickProxy(args: Array<Any?>) : AroundClosure(args) {
  override fun run(args: Array<Any?>): Any? {
    CheckVersionClickListener.checkVersion(this.state[0] as CheckVersionClickListener,
        this.state[1] as View?, this.state[2] as JoinPoint)
    return null
  }
}
