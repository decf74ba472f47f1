/*
 * Receives the decoded bitmap for one URL from the Fresco pipeline and writes it as a PNG into a
 * cache file named by the owning ShareManager. It then passes that file to the RxJava emitter;
 * fetch and write failures reach the emitter as errors.
 */
package com.cyvilor.cmvip.manager

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import io.github.evnevan.android.utilities.ToastUtils
import io.reactivex.ObservableEmitter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ImageSaveSubscriber internal constructor(
    private val url: String,
    private val parent: ImageDownloader,
    private val emitter: ObservableEmitter<File>
) : BaseBitmapDataSubscriber() {
    /**
     * A failure is reported to the emitter as an error, so a buffered download waiting for
     * every image terminates.
     */
    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        ToastUtils.show("图片保存失败")
        // The disposed check keeps an error from being sent to a stream whose subscriber has
        // already gone, which RxJava would otherwise route to its global error handler.
        if (!emitter.isDisposed) {
            emitter.onError(dataSource.failureCause ?: IOException("Image fetch failed: $url"))
        }
    }

    /**
     * A null bitmap emits nothing. For a bitmap, the file is created before the stream is opened,
     * and the quality value 100 has no effect because PNG is lossless.
     */
    override fun onNewResultImpl(bitmap: Bitmap?) {
        bitmap?.let {
            val cacheFile =
                parent.shareManager.createCacheFile(url)
            if (!cacheFile.exists()) {
                cacheFile.createNewFile()
            }
            val out = FileOutputStream(cacheFile)
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            } catch (e: IOException) {
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
                // Returning here skips onNext, so one URL never produces both an error and a file,
                // while finally still closes the stream.
                return
            } finally {
                out.close()
            }
            emitter.onNext(cacheFile)
        }
    }

}
