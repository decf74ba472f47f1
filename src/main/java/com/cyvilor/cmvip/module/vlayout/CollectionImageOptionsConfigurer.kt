/*
 * A singleton option function for image loads: it turns caching off, crops to fill the view, and
 * shows the default image as placeholder.
 */
package com.cyvilor.cmvip.module.vlayout

import com.cyvilor.cmvip.R
import io.github.evnevan.pineapple.ImageOptions

internal object CollectionImageOptionsConfigurer : (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.setCacheable(false)
        options.setScaleType(ImageOptions.ScaleType.CENTER_CROP)
        options.setPlaceholderRes(R.drawable.ic_default_image)
    }

}
