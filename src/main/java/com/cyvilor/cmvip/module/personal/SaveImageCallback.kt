/*
 * Reports an image save. With a file, it asks the media scanner to index it so it appears in the
 * gallery, then shows a success toast; with null, it shows a failure toast.
 */
package com.cyvilor.cmvip.module.personal

import android.content.Intent
import android.net.Uri
import io.github.evnevan.android.utilities.ToastUtils
import java.io.File

internal class SaveImageCallback(private val consumer: StoragePermissionConsumer<*>) : (File?) -> Unit {
  override operator fun invoke(p1: File?) {
    onFileSaved(p1)
  }

  fun onFileSaved(file: File?) {
    if (file != null) {
      consumer.owner.owner.activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
      ToastUtils.show("保存成功")
    } else ToastUtils.show("保存失败")
  }
}
