package com.cyvilor.cmvip.manager

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream

/** Writes the bitmap as PNG to a new picture file, then hands the file to the callback on the main thread. */
internal class BitmapSaveTask(
    private val shareManager: ShareManager,
    private val picUrl: String,
    private val bitmap: Bitmap,
    private val callback: (File) -> Unit
) : Runnable {

    override fun run() {
        val file = shareManager.createCacheFile(picUrl)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        Handler(Looper.getMainLooper()).post { callback(file) }
    }
}
