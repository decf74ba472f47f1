/*
 * Supplies image options for avatars as a function object: configure turns on circle cropping,
 * sets the default placeholder and centered scaling, and invoke only forwards to it.
 */
package com.cyvilor.cmvip.module.vlayout

import com.cyvilor.cmvip.R
import io.github.evnevan.pineapple.ImageOptions

internal object AvatarOptionsConfigurer : (ImageOptions) -> Unit {
  fun configure(options: ImageOptions) {
    options.setCircleImage(true)
    options.setPlaceholderRes(R.drawable.ic_default_image)
    options.setScaleType(ImageOptions.ScaleType.CENTER)
  }

  override fun invoke(options: ImageOptions) {
    configure(options)
  }
}
