/*
 * Image-option hook that sets a corner radius of 4, passed through dp2px, and is used for the
 * logistics screen's product image.
 */
package com.cyvilor.cmvip.module.personal.captain

import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pineapple.ImageOptions

internal object RoundCornerConfigurator : (ImageOptions) -> Unit {

  override fun invoke(options: ImageOptions) {
    options.setRadius(ComponentExt.dp2px(4).toFloat())
  }
}
