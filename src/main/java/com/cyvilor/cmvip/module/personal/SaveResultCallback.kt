/*
 * Handles the result of saving a file. A non-null file is announced to the media scanner so
 * galleries can see it, followed by a success toast; null shows a failure toast.
 */
package com.cyvilor.cmvip.module.personal

import android.content.Intent
import android.net.Uri
import io.github.evnevan.android.utilities.ToastUtils
import java.io.File

internal class SaveResultCallback(val parent: ShareInviteLinkClickListener) : (File?) -> Unit {

  override fun invoke(it: File?) {
    if (it != null) {
      parent.activity.sendBroadcast(
        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(it))
      )
      ToastUtils.showShort("保存成功")
    } else {
      ToastUtils.showShort("保存失败")
    }
  }
}
