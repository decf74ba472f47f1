/*
 * Reports a failed save as a toast that appends the throwable's message, or the text null when
 * there is none.
 */
package com.cyvilor.cmvip.module.common.ui

import io.github.evnevan.android.utilities.ToastUtils
import io.reactivex.functions.Consumer

internal object SaveErrorConsumer : Consumer<Throwable> {

  override fun accept(throwable: Throwable) {
    ToastUtils.show("保存失败${throwable.message}")
  }
}
