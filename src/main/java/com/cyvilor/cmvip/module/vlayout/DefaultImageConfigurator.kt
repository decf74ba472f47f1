/*
 * Shared image option block. It shows the default-image drawable as a placeholder and uses center
 * scaling. It holds no state, so one object serves every load.
 */
package com.cyvilor.cmvip.module.vlayout

import com.cyvilor.cmvip.R
import io.github.evnevan.pineapple.ImageOptions

internal object DefaultImageConfigurator : (ImageOptions) -> Unit {

  override fun invoke(options: ImageOptions) {
    options.setPlaceholderEnabled(true)
    options.setPlaceholderRes(R.drawable.ic_default_image)
    options.setScaleType(ImageOptions.ScaleType.CENTER)
  }
}
