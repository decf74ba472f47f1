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

class ImageSaveSubscriber internal constructor(
    private val url: String,
    private val parent: ImageDownloader,
    private val emitter: ObservableEmitter<File>
) : BaseBitmapDataSubscriber() {
    /**
     * Nothing is emitted on failure, so a buffered download waiting for every image never
     * delivers.
     */
    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        ToastUtils.show("图片保存失败")
    }

    /**
     * A null bitmap is skipped without emitting.
     */
    override fun onNewResultImpl(bitmap: Bitmap?) {
        bitmap?.let {
            val cacheFile =
                parent.shareManager.createCacheFile(url)
            if (!cacheFile.exists()) {
                cacheFile.createNewFile()
            }
            val out = FileOutputStream(cacheFile)
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
            // One file is emitted per saved image, and the stream is never completed.
            emitter.onNext(cacheFile)
        }
    }

}
