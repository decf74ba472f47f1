/*
 * When saveBitmap is called, it checks that external storage is mounted and creates the target
 * directory; the actual write waits until the returned Observable is subscribed.
 */
package com.cyvilor.cmvip.utilities

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import io.reactivex.Observable
import java.io.File

class BitmapSaver {

  companion object {
    fun saveBitmap(context: Context, path: String, bmp: Bitmap): Observable<File> {

      if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
        return Observable.error(Exception())
      }

      val file = File(path)
      if (!file.exists()) {
        file.mkdirs()
      }

      return Observable.create(BitmapSaveOnSubscribe(path, bmp, context))

    }
  }
}
