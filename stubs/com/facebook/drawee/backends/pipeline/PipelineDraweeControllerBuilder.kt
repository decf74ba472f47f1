// Replacement of Fresco (com.facebook, served as 2.0.0 but its image pipeline needs libimagepipeline.so, which does not
// load off a device), written from its callers: builds a controller that loads a URI (asset:/// too) into the view it is set on
// through Glide, a GIF stopped unless auto-play is on.
package com.facebook.drawee.backends.pipeline

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.image.ImageInfo

class PipelineDraweeControllerBuilder internal constructor() {

    private var uri: Uri? = null
    private var autoPlay = false
    private var listener: BaseControllerListener<ImageInfo>? = null

    fun setUri(uri: Uri?) = apply { this.uri = uri }

    fun setAutoPlayAnimations(autoPlay: Boolean) = apply { this.autoPlay = autoPlay }

    fun setOldController(oldController: DraweeController?) = this

    fun setControllerListener(listener: BaseControllerListener<ImageInfo>?) = apply { this.listener = listener }

    fun build(): DraweeController = PipelineDraweeController(uri, autoPlay, listener)
}

class PipelineDraweeController internal constructor(
    private val uri: Uri?,
    private val autoPlay: Boolean,
    private val listener: BaseControllerListener<ImageInfo>? = null
) : DraweeController {

    private var view: ImageView? = null

    override val animatable: Animatable?
        get() = view?.drawable as? Animatable

    fun onAttach(view: ImageView) {
        this.view = view
        val source = if (uri?.scheme == "asset") "file:///android_asset" + uri.path else uri?.toString()
        Glide.with(view).load(source).into(object : DrawableImageViewTarget(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                super.onResourceReady(resource, transition)
                if (!autoPlay) (resource as? Animatable)?.stop()
                listener?.onFinalImageSet(uri?.toString(), ImageInfo(resource.intrinsicWidth, resource.intrinsicHeight), resource as? Animatable)
            }
        })
    }
}
