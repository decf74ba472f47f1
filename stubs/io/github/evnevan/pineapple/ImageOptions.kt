// Replacement of io.github.evnevan.pineapple's load options, written from its callers: what one load asks of Glide.
package io.github.evnevan.pineapple

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class ImageOptions {

    enum class ScaleType { CENTER, CENTER_CROP, FIT_CENTER }

    @set:JvmName("scaleTypeProp")
    var scaleType: ScaleType? = null

    @set:JvmName("radiusProp")
    var radius = 0f

    @set:JvmName("crossFadeProp")
    var crossFade = false

    private var circleImage = false
    private var placeholderEnabled = true
    private var placeholderRes = 0
    private var cacheable = true
    private var resizeEnabled = false
    private var resizeWidth = 0

    fun setScaleType(scaleType: ScaleType) { this.scaleType = scaleType }
    fun setRadius(radius: Float) { this.radius = radius }
    fun setCrossFade(crossFade: Boolean) { this.crossFade = crossFade }
    fun setCircleImage(circleImage: Boolean) { this.circleImage = circleImage }
    fun setPlaceholderEnabled(enabled: Boolean) { placeholderEnabled = enabled }
    fun setPlaceholderRes(res: Int) { placeholderRes = res }
    fun setCacheable(cacheable: Boolean) { this.cacheable = cacheable }
    fun setResizeEnabled(enabled: Boolean) { resizeEnabled = enabled }
    fun setResizeWidth(width: Int) { resizeWidth = width }

    /** Space left around the image inside its view, in px (-1: the view's own padding). */
    internal var horizontalSpace = -1
    internal var verticalSpace = -1
    fun setHorizontalSpace(px: Int) { horizontalSpace = px }
    fun setVerticalSpace(px: Int) { verticalSpace = px }

    internal fun requestOptions(): RequestOptions {
        val transformations = listOfNotNull<Transformation<Bitmap>>(
                when (scaleType) {
                    ScaleType.CENTER_CROP -> CenterCrop()
                    ScaleType.FIT_CENTER -> FitCenter()
                    ScaleType.CENTER -> CenterInside()
                    null -> null
                },
                if (circleImage) CircleCrop() else if (radius > 0) RoundedCorners(radius.toInt()) else null)
        var options = if (transformations.isEmpty()) RequestOptions() else RequestOptions().transform(*transformations.toTypedArray())
        if (placeholderEnabled && placeholderRes != 0) options = options.placeholder(placeholderRes)
        if (!cacheable) options = options.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
        if (resizeEnabled && resizeWidth > 0) options = options.override(resizeWidth, Target.SIZE_ORIGINAL)
        return options
    }
}
