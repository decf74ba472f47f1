/*
 * Dialog options callback that stops the dialog from being dismissed by a touch outside it.
 */
package com.cyvilor.cmvip.module.personal

import io.github.evnevan.pineapple.DialogOptions

internal object DialogNotCancelable : Function1<DialogOptions, Unit> {

  override fun invoke(p1: DialogOptions) {
    configure(p1)
  }
  fun configure(receiver: DialogOptions) = with(receiver) {
    this.canceledOnTouchOutside = false
  }
}
