/*
 * Applies the default image look to an ImageOptions: cross-fade, center crop and ic_default_image
 * as placeholder; invoke forwards to configureDefaultImage so the object can be passed where a
 * function is expected.
 */
package com.cyvilor.cmvip.module.personal.captain

import com.cyvilor.cmvip.R
import io.github.evnevan.pineapple.ImageOptions

object DefaultImageOptions : (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        configureDefaultImage(options)
    }

    fun configureDefaultImage(options: ImageOptions){
        options.setCrossFade(true)
        options.setScaleType(ImageOptions.ScaleType.CENTER_CROP)
        options.setPlaceholderRes(R.drawable.ic_default_image)

    }
}
