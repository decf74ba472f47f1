// Replacement of Fresco (com.facebook, served as 2.0.0 but its image pipeline needs libimagepipeline.so, which does not
// load off a device), written from its callers: decodes the request's image through Glide, on the context passed as caller
// context, and hands it to the data source's subscribers.
package com.facebook.imagepipeline.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest

class ImagePipeline internal constructor() {

    fun fetchDecodedImage(imageRequest: ImageRequest, callerContext: Any?): DataSource<CloseableReference<CloseableImage>> {
        val dataSource = DataSource<CloseableReference<CloseableImage>>()
        val context = callerContext as? Context
        if (context == null) {
            dataSource.setFailure(IllegalArgumentException("The caller context is no Context"))
            return dataSource
        }
        Glide.with(context).asBitmap().load(imageRequest.sourceUri).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) =
                    dataSource.setResult(CloseableReference(CloseableImage(resource)))
            override fun onLoadFailed(errorDrawable: Drawable?) = dataSource.setFailure(IllegalStateException("Failed to load ${imageRequest.sourceUri}"))
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        return dataSource
    }
}
