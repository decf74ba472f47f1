/*
 * Builds the option block for the pineapple image loader. It draws the image as a center-cropped
 * circle and shows the default image drawable as a placeholder.
 */
package com.cyvilor.cmvip.module.personal.shop

import com.cyvilor.cmvip.R
import io.github.evnevan.pineapple.ImageOptions

internal object ImageLoadOptions : (ImageOptions) -> Unit {

    override fun invoke(options: ImageOptions) {
        options.apply {
            setCircleImage(true)
            setScaleType(ImageOptions.ScaleType.CENTER_CROP)
            setPlaceholderRes(R.drawable.ic_default_image)
        }
    }
}
