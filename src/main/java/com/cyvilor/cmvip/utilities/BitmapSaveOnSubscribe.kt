/*
 * Observable source that, on subscription, writes the bitmap as a full-quality JPEG into the path
 * directory and asks the media scanner to index it. It then emits the file and completes; any
 * exception is logged and sent as onError.
 */
package com.cyvilor.cmvip.utilities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File
import java.io.FileOutputStream

internal class BitmapSaveOnSubscribe(private val path: String, private val bitmap: Bitmap,
    private val context: Context
) : ObservableOnSubscribe<File> {

  override fun subscribe(it: ObservableEmitter<File>) {
    try {
      // The name is the subscription time in milliseconds with a .jpg suffix.
      val file = File(path, System.currentTimeMillis().toString()+ ".jpg")
      FileOutputStream(file).use { fos ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.flush()
      }
      val scannerIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
      scannerIntent.data = Uri.fromFile(file)
      context.sendBroadcast(scannerIntent)
      it.onNext(file)
      it.onComplete()
    } catch (e: Exception) {
      Log.d("ioException", e.message)
      it.onError(e)
    }

  }

}
