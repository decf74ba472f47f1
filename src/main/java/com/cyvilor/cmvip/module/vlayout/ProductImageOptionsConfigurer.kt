/*
 * Image options for product pictures: the same placeholder and centered scaling as the avatar
 * options, but with circle cropping turned off. invoke only forwards to configure.
 */
package com.cyvilor.cmvip.module.vlayout

import com.cyvilor.cmvip.R
import io.github.evnevan.pineapple.ImageOptions

internal object ProductImageOptionsConfigurer : (ImageOptions) -> Unit {
  fun configure(options: ImageOptions) {
    options.setCircleImage(false)
    options.setPlaceholderRes(R.drawable.ic_default_image)
    options.setScaleType(ImageOptions.ScaleType.CENTER)
  }

  override fun invoke(options: ImageOptions) {
    configure(options)
  }
}
