// Replacement of io.github.evnevan.pineapple's image loader, written from its callers: loads URLs (or drawables) into
// a MiddlewareView through Glide with the options the caller sets, fetches a bitmap, pauses and resumes requests.
package io.github.evnevan.pineapple

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ImageLoaderManager private constructor() {

    companion object {
        private val shared = ImageLoaderManager()

        @JvmStatic
        fun getInstance(): ImageLoaderManager = shared

        val instance: ImageLoaderManager
            @JvmName("instance") get() = shared

        @JvmStatic
        fun get(): ImageLoaderManager = shared
    }

    fun load(view: MiddlewareView, url: String?, imageOptionsBuilder: ImageOptions.() -> Unit = {}) =
            into(view, Glide.with(view).load(url), imageOptionsBuilder)

    fun load(view: MiddlewareView, @DrawableRes resId: Int, imageOptionsBuilder: ImageOptions.() -> Unit = {}) =
            into(view, Glide.with(view).load(resId), imageOptionsBuilder)

    fun loadImage(view: MiddlewareView, url: String?, imageOptionsBuilder: ImageOptions.() -> Unit = {}) =
            load(view, url, imageOptionsBuilder)

    fun showImageView(view: MiddlewareView, url: String?, imageOptionsBuilder: ImageOptions.() -> Unit = {}) =
            load(view, url, imageOptionsBuilder)

    fun a(view: MiddlewareView, url: String?, imageOptionsBuilder: ImageOptions.() -> Unit = {}) =
            load(view, url, imageOptionsBuilder)

    private fun into(view: MiddlewareView, request: RequestBuilder<Drawable>, imageOptionsBuilder: ImageOptions.() -> Unit) {
        val options = ImageOptions().apply(imageOptionsBuilder)
        if (options.horizontalSpace >= 0 || options.verticalSpace >= 0) {
            val h = options.horizontalSpace.takeIf { it >= 0 } ?: view.paddingLeft
            val v = options.verticalSpace.takeIf { it >= 0 } ?: view.paddingTop
            view.setPadding(h, v, h, v)
        }
        val builder = request.apply(options.requestOptions())
        (if (options.crossFade) builder.transition(DrawableTransitionOptions.withCrossFade()) else builder).into(view)
    }

    fun a(context: Context, url: String?, callback: (Bitmap?) -> Unit) {
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = callback(resource)
            override fun onLoadFailed(errorDrawable: Drawable?) = callback(null)
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    fun a(context: Context) = Glide.with(context).resumeRequests()

    fun b(context: Context) = Glide.with(context).pauseRequests()
}
