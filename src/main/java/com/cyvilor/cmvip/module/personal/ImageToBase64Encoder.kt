/*
 * Turns the first image path in a list into a downsampled PNG and returns it Base64-encoded; the
 * rest of the list is ignored.
 */
package com.cyvilor.cmvip.module.personal

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.orhanobut.logger.Logger
import io.github.evnevan.android.ext.dp2px as dp
import io.reactivex.functions.Function
import java.io.ByteArrayOutputStream

internal object ImageToBase64Encoder : Function<List<String>, String> {
    override fun apply(t: List<String>): String {
        Logger.d("path:$t")
        val newOpts = BitmapFactory.Options()
        newOpts.inJustDecodeBounds = true
        // Only reads the image bounds into newOpts
        BitmapFactory.decodeFile(t[0], newOpts)
        val thumbHeight = 60

        val h = newOpts.outHeight
        val w = newOpts.outWidth
        // Each side is divided, in integers, by 60dp in pixels. For example, 3000x4000 at 180px
        // per 60dp gives width 16 and height 22, so 22 is used, which the decoder rounds down to a
        // power of two; ratios of 0 mean no scaling.
        val heightRatio = h / dp(thumbHeight)
        val widthRatio = w / dp(thumbHeight)

        // The larger ratio is used as sample size
        var sampleSize = if (widthRatio > heightRatio) {
            widthRatio
        } else {
            heightRatio
        }

        newOpts.inSampleSize = sampleSize

        // Must be reset so the second decode returns pixels rather than bounds only.
        newOpts.inJustDecodeBounds = false

        val bitmap = BitmapFactory.decodeFile(t[0], newOpts)
        val baos = ByteArrayOutputStream()

        // PNG is lossless, so the quality value has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)

        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
    }
}
