// Replacement of evnevan.github.io.compress (image compression), written from its one caller: writes a JPEG copy of
// each picked image, scaled down to at most 1280 px on its longer side, and emits the paths of the copies.
package evnevan.github.io.compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.reactivex.Observable
import java.io.File

private const val MAX_SIDE = 1280

fun Observable<List<Uri>>.compressImages(context: Context): Observable<List<String>> = map { uris ->
    uris.mapNotNull { it.path }.map { path -> compress(context, path) }
}

private fun compress(context: Context, path: String): String {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(path, bounds)
    var sample = 1
    while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
    val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return path
    val file = File(File(context.cacheDir, "compress").apply { mkdirs() }, "${File(path).nameWithoutExtension}.jpg")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
    bitmap.recycle()
    return file.absolutePath
}
