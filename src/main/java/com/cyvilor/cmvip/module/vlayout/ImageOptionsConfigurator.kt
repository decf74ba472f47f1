/*
 * Sets image options to a non-circular, center-cropped image with ic_default_image as the
 * placeholder. RecommendUserHeadAdapter passes it when loading head photos.
 */
package com.cyvilor.cmvip.module.vlayout

import com.cyvilor.cmvip.R
import io.github.evnevan.pineapple.ImageOptions

internal object ImageOptionsConfigurator : (ImageOptions) -> Unit {
    override fun invoke(imageOptions: ImageOptions) {
        imageOptions.apply {
            setCircleImage(false)
            setScaleType(ImageOptions.ScaleType.CENTER_CROP)
            setPlaceholderRes(R.drawable.ic_default_image)
        }
    }
}
