package com.cyvilor.cmvip.module.personal.captain

import com.cyvilor.cmvip.R
import io.github.evnevan.pineapple.Options

/**
 * Applied to each image load: cross-fade, center-crop, and the default image as placeholder.
 */
object DefaultImageOptions : (Options) -> Unit {
    override fun invoke(options: Options) {
        configureDefaultImage(options)
    }

    fun configureDefaultImage(options: Options){
        options.setCrossFade(true)
        options.setScaleType(Options.ScaleType.CENTER_CROP)
        options.setPlaceholder(R.drawable.ic_default_image)

    }
}
