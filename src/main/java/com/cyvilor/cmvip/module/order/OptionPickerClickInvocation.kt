/*
 * Unpacks listener, clicked view and join point from the stored state and passes them to
 * OptionPickerClickListener.callInitOptionPicker, returning null because the click body returns
 * nothing.
 */
package com.cyvilor.cmvip.module.order

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Around-closure that runs the original click body of OptionPickerClickListener.
class OptionPickerClickInvocation(args: Array<Any?>) : AroundClosure(args) {
  override fun run(args: Array<Any?>?): Any? {
    val state = this.state
    OptionPickerClickListener.callInitOptionPicker(state[0] as OptionPickerClickListener, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
