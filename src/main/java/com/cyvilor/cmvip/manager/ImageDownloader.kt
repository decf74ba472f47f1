/*
 * Turns a list of image URLs into local files. Each URL is fetched as a decoded image through the
 * Fresco pipeline and handed to an ImageSaveSubscriber. That subscriber writes the file and pushes
 * it, or an error, into the one shared emitter. Nothing here completes the emitter, so callers
 * collect the results with buffer(count).
 */
package com.cyvilor.cmvip.manager

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import io.github.evnevan.android.ComponentManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File

internal class ImageDownloader(
    internal val shareManager: ShareManager, private val urls: List<String>
) :
    ObservableOnSubscribe<File> {
    override fun subscribe(emitter: ObservableEmitter<File>) {
        for (url in urls) {
            val bitmapImageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(url)
            )
            bitmapImageRequestBuilder.setProgressiveRenderingEnabled(true)
            val imageRequest = bitmapImageRequestBuilder.build()
            val dataSource = Fresco.getImagePipeline().fetchDecodedImage(
                imageRequest, ComponentManager.getAppContext()
            )
            // CallerThreadExecutor runs the callbacks on whichever thread delivers the result, so
            // files arrive in the order the fetches finish, not in URL order.
            dataSource.subscribe(ImageSaveSubscriber(url, this, emitter), com.facebook.common.executors.CallerThreadExecutor.getInstance())
        }
    }
}
