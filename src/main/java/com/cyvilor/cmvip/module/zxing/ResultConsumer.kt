/*
 * Reads a QR code from the first picked image and, when one is found, posts a toast of its text
 * through the fragment's viewfinder.
 */
package com.cyvilor.cmvip.module.zxing

import com.king.zxing.util.CodeUtils
import io.reactivex.functions.Consumer

/**
 * 选择图片后的回调
 */
internal class ResultConsumer(private val imageClickListener: PickImageClickListener) :Consumer<ArrayList<String>> {

    override fun accept(list: ArrayList<String>) {
        // A null parse result, where no code was decoded, ends here without any message; a null
        // viewfinder also skips the post.
        val qrCodeX = CodeUtils.parseQRCode(list[0]) ?: return
        CaptureFragment.getViewfinder(imageClickListener.fragment)?.post(
            ShowResultRunnable(
                qrCodeX
            )
        )
    }

}
