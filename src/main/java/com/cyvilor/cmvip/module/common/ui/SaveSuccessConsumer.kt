/*
 * Shows a toast with the saved file's canonical path, or a failure toast if the file does not
 * exist.
 */
package com.cyvilor.cmvip.module.common.ui

import io.github.evnevan.android.utilities.ToastUtils
import io.reactivex.functions.Consumer
import java.io.File

internal object SaveSuccessConsumer : Consumer<File> {

  override fun accept(file: File) {
    if (file.exists()) {
      ToastUtils.show("成功保存到${file.canonicalPath}")
    } else {
      ToastUtils.show("保存失败")
    }
  }
}
