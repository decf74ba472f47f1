/*
 * Click listener for the share-picture area, routed through the same around-click aspect as the
 * copy-code listener. If write-storage permission is already granted, sharePicture shares at once.
 * Otherwise it requests read and write storage through RxPermissions. PermissionResultConsumer
 * then either shares or shows a toast, depending on the result.
 */
package com.cyvilor.cmvip.module.personal.common

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import com.cyvilor.libaspect.AspectManager
import com.tbruyelle.rxpermissions2.RxPermissions
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ShareClickListener(val activity: VIPInviteActivity) : View.OnClickListener {

  companion object {
    /**
     * Built once per class load; every onClick reuses it to make a fresh join point.
     */
    private val clickStaticPart: JoinPoint.StaticPart

    init {
      val factory = Factory("VIPInviteActivity.kt", ShareClickListener::class.java)
      clickStaticPart = factory.makeSJP("method-execution",
          factory.makeMethodSig("11", "onClick",
              "com.cyvilor.cmvip.module.personal.common.VIPInviteActivity\$initVariables\$3",
              "android.view.View", "it", "", "void"), 76)
    }

    /**
     * Click body, run by the aspect's around advice through [ShareClickInvocation].
     */
    @JvmStatic
    fun sharePicture(listener: ShareClickListener, view: View?, joinPoint: JoinPoint) {
      // Only write permission is checked here, while the request below asks for both read and
      // write.
      if (ContextCompat.checkSelfPermission(listener.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
          PackageManager.PERMISSION_GRANTED) {
        listener.activity.share()
        return
      }

      RxPermissions(listener.activity)
          .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
          .subscribe(PermissionResultConsumer(listener))
    }
  }

  override fun onClick(it: View?) {
    val joinPoint = Factory.makeJP(clickStaticPart, this, this, it)
    AspectManager.aspectOf().aroundClick(
        ShareClickInvocation(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
  }
}
