/*
 * Hands a poster bitmap to ShareManager's WeChat friend or Moments share. Each call first needs a
 * non-null bitmap and then has to pass checkWechat.
 */
package com.cyvilor.cmvip.module.community

import android.app.Activity
import android.graphics.Bitmap
import com.cyvilor.cmvip.manager.ShareManager
import io.github.evnevan.android.utilities.ToastUtils

/**
 * Sends a rendered share poster to WeChat, when WeChat is installed.
 */
object ShareUtils {

    fun shareToWechat(activity: Activity, bitmap: Bitmap?) {
        // A null bitmap stops here, before checkWechat runs, so no install toast appears for it.
        if (bitmap != null && checkWechat(activity)) ShareManager.getInstance().shareBitmapToWechat(bitmap, null)
    }

    fun shareToMoments(activity: Activity, bitmap: Bitmap?) {
        if (bitmap != null && checkWechat(activity)) ShareManager.getInstance().shareBitmapToWechatMoments(bitmap, null)
    }

    private fun checkWechat(activity: Activity): Boolean {
        val installed = ShareManager.getInstance().isWechatInstalled
        if (!installed) ToastUtils.show("打开微信失败 请检查微信是否安装")
        // If WeChat is missing, the user gets a toast and the call gives false; a finishing
        // activity also gives false, but with no toast.
        return installed && !activity.isFinishing
    }
}
