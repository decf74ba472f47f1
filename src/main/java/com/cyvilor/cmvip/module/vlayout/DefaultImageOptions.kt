/*
 * Configures ImageOptions for circular, center-cropped images that show the default placeholder,
 * and passes as an (ImageOptions) -> Unit wherever one is expected.
 */
package com.cyvilor.cmvip.module.vlayout

import com.cyvilor.cmvip.R
import io.github.evnevan.pineapple.ImageOptions

internal object DefaultImageOptions : (ImageOptions) -> Unit {

    override fun invoke(options: ImageOptions) {
        options.setCircleImage(true)
        options.setScaleType(ImageOptions.ScaleType.CENTER_CROP)
        options.setPlaceholderRes(R.drawable.ic_default_image)
    }
}
