/*
 * Two-flag callback that forwards checked and fromUser to onToggleChanged, which ignores both.
 */
package com.cyvilor.cmvip.module.personal

internal object ToggleChangeHandler : Function2<Boolean, Boolean, Unit> {

  override fun invoke(p1: Boolean, p2: Boolean) {
    onToggleChanged(p1, p2)
  }
  fun onToggleChanged(checked: Boolean, fromUser: Boolean) {
    // no op
  }
}
