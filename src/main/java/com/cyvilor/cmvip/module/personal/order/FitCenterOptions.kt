/*
 * Configures image loading to scale pictures with FIT_CENTER; OrderProductAdapter passes it as the
 * options block for each product image.
 */
package com.cyvilor.cmvip.module.personal.order

import io.github.evnevan.pineapple.ImageOptions

internal object FitCenterOptions : Function1<ImageOptions, Unit> {
    override fun invoke(options: ImageOptions) {
        options.apply {
            setScaleType(ImageOptions.ScaleType.FIT_CENTER)
        }
    }
}
