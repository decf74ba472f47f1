/*
 * Fluent wrapper over a Glide request: withView or withActivity picks the RequestManager, load
 * creates the RequestBuilder, later calls change it, and into starts loading. Order matters:
 * everything after load acts only on a non-null requestBuilder, so without a prior with-call the
 * whole chain does nothing.
 */
package com.cyvilor.cmvip.utilities

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmvip.R

class ImageLoader {

    companion object {
        fun create(): ImageLoader {
            return ImageLoader()
        }

        @JvmStatic
        fun getInstance(): ImageLoader = create()

        /**
         * Like getInstance, this returns a new ImageLoader on each access, so chains never share
         * state.
         */
        val instance: ImageLoader
            @JvmName("instance") get() = create()
    }

    private var requestManager: RequestManager? = null
    private var options: BaseRequestOptions<*>? = null
    private var requestBuilder: RequestBuilder<*>? = null


    /**
     * load image with view
     */
    fun withView(view: View): ImageLoader {
        requestManager = Glide.with(view)
        return this
    }

    fun with(view: View): ImageLoader = withView(view)

    /**
     * Its return value is ignored, hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    fun centerCrop(): ImageLoader {
        requestBuilder?.apply(RequestOptions.centerCropTransform())
        return this
    }

    /**
     * load image with activity
     */
    fun withActivity(activity: Activity): ImageLoader {
        requestManager = Glide.with(activity)
        return this
    }


    fun load(url: String): ImageLoader {
        // A second load keeps the existing builder, calls load on it and discards the returned
        // builder; the first load asks requestManager for a builder.
        requestBuilder = requestBuilder?.apply { load(url) } ?: requestManager?.load(url)
        return this
    }

    @SuppressLint("CheckResult")
    fun circleCrop(): ImageLoader {
        val requestOptions = RequestOptions.bitmapTransform(CircleCrop())
        requestBuilder?.apply(requestOptions)
        return this
    }

    @SuppressLint("CheckResult")
    fun roundedCorners(radius: Int): ImageLoader {
        val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(radius))
        requestBuilder?.apply(requestOptions)
        return this
    }


    fun applyOptions(configBlock: ((RequestBuilder<*>) -> BaseRequestOptions<*>)? = null): ImageLoader {

        // Adds the default drawable as placeholder and error image, plus a center crop; the cast
        // gives the result back the RequestBuilder<*> type.
        requestBuilder = requestBuilder?.placeholder(R.drawable.ic_default_image)?.error(R.drawable.ic_default_image)?.centerCrop() as RequestBuilder<*>?

        if (configBlock != null) {
            // The block's result is stored in options.
            requestBuilder?.let { options = configBlock(it) }
        }

        return this

    }


    fun into(imageView: ImageView) {
        requestBuilder?.into(imageView)

    }

}
