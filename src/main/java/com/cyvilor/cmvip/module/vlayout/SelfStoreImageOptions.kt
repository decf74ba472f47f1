/*
 * Image option setup that center-crops and uses ic_default_image as the placeholder, and leaves
 * caching at the loader's default.
 */
package com.cyvilor.cmvip.module.vlayout

import com.cyvilor.cmvip.R
import io.github.evnevan.pineapple.ImageOptions

internal object SelfStoreImageOptions : (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.setScaleType(ImageOptions.ScaleType.CENTER_CROP)
        options.setPlaceholderRes(R.drawable.ic_default_image)
    }
}
