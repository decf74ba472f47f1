/*
 * Image options that give a circular image, center-crop scaling and a default placeholder
 * drawable.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.R
import io.github.evnevan.pineapple.ImageOptions

internal object ImageLoadOptions : (ImageOptions) -> Unit {
    override fun invoke(builder: ImageOptions) {
        builder.setCircleImage(true)
        builder.setScaleType(ImageOptions.ScaleType.CENTER_CROP)
        builder.setPlaceholderRes(R.drawable.ic_default_image)
    }
}
