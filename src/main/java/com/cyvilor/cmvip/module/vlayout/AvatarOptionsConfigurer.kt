package com.cyvilor.cmvip.module.vlayout

import com.cyvilor.cmvip.R
import io.github.evnevan.pineapple.ImageLoaderOptions

/**
 * Same as the product options except that avatars are cropped to a circle. They still use the
 * default placeholder and center scaling.
 */
internal object AvatarOptionsConfigurer : (ImageLoaderOptions) -> Unit {
  fun configure(options: ImageLoaderOptions) {
    options.setCircleImage(true)
    options.setPlaceHolderRes(R.drawable.ic_default_image)
    options.setScaleType(ImageLoaderOptions.ScaleType.CENTER)
  }

  override fun invoke(options: ImageLoaderOptions) {
    configure(options)
  }
}
