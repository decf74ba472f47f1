package com.cyvilor.cmvip.module.vlayout

import com.cyvilor.cmvip.R
import io.github.evnevan.pineapple.ImageLoaderOptions

/**
 * Shared options for product images: not circular, default placeholder, centered. As a function
 * object it can be passed wherever a configurer lambda is expected.
 */
internal object ProductImageOptionsConfigurer : (ImageLoaderOptions) -> Unit {
  fun configure(options: ImageLoaderOptions) {
    options.setCircleImage(false)
    options.setPlaceHolderRes(R.drawable.ic_default_image)
    options.setScaleType(ImageLoaderOptions.ScaleType.CENTER)
  }

  override fun invoke(options: ImageLoaderOptions) {
    configure(options)
  }
}
