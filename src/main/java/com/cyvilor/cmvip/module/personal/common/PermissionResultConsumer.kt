/*
 * Receives the storage-permission request result. If permission is granted it runs the activity's
 * share; otherwise it shows a short toast.
 */
package com.cyvilor.cmvip.module.personal.common

import io.github.evnevan.android.utilities.ToastUtil
import io.reactivex.functions.Consumer

internal class PermissionResultConsumer(private val shareListener: ShareClickListener) : Consumer<Boolean> {

  override fun accept(permissionGranted: Boolean) {
    if (permissionGranted) {
      shareListener.activity.share()
    } else {
      ToastUtil.showShort("应用需要获取读、写存储权限，请先授权")
    }
  }

}
