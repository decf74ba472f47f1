package com.cyvilor.cmvip.module.personal.captain

import com.cyvilor.cmvip.R
import io.github.evnevan.pineapple.Options

object PlaceholderImageOptions : (Options) -> Unit {
    override fun invoke(options: Options) {
        configurePlaceholderImage(options)
    }

    /**
     * Same settings as DefaultImageOptions: cross-fade, center-crop, default image placeholder.
     */
    fun configurePlaceholderImage(options: Options){
        options.setCrossFade(true)
        options.setScaleType(Options.ScaleType.CENTER_CROP)
        options.setPlaceholder(R.drawable.ic_default_image)
    }
}
