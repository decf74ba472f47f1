/*
 * Configures image options for cached loading with a default placeholder drawable and center-crop
 * scaling, fuller than the cache-only CircleOptionsInitializer.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.R
import io.github.evnevan.pineapple.ImageOptions

internal object ImageOptionsInitializer : (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.setCacheable(true)
        options.setPlaceholderRes(R.drawable.ic_default_image)
        options.scaleType = ImageOptions.ScaleType.CENTER_CROP
    }
}
