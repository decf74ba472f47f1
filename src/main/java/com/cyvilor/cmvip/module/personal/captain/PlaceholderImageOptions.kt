/*
 * Sets the same options as DefaultImageOptions (cross-fade, center crop, ic_default_image
 * placeholder) on a given ImageOptions; invoke forwards to configurePlaceholderImage so the object
 * works as a function argument.
 */
package com.cyvilor.cmvip.module.personal.captain

import com.cyvilor.cmvip.R
import io.github.evnevan.pineapple.ImageOptions

object PlaceholderImageOptions : (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        configurePlaceholderImage(options)
    }

    fun configurePlaceholderImage(options: ImageOptions){
        options.setCrossFade(true)
        options.setScaleType(ImageOptions.ScaleType.CENTER_CROP)
        options.setPlaceholderRes(R.drawable.ic_default_image)
    }
}
