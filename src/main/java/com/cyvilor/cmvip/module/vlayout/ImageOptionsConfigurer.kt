/*
 * Makes the ImageOptions it receives circular and center-cropped, with the default image as the
 * placeholder.
 */
package com.cyvilor.cmvip.module.vlayout

import com.cyvilor.cmvip.R
import io.github.evnevan.pineapple.ImageOptions

private object ImageOptionsConfigurer : (ImageOptions) -> Unit {

    override fun invoke(options: ImageOptions) {
        options.setCircleImage(true)
        options.setScaleType(ImageOptions.ScaleType.CENTER_CROP)
        options.setPlaceholderRes(R.drawable.ic_default_image)
    }
}
