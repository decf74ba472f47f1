/*
 * Image option block that gives a 5 dp corner radius, converted to pixels through the application
 * instance, and uses center-crop scaling.
 */
package com.cyvilor.cmvip.module.vlayout

import com.cyvilor.cmvip.BeeApplication
import com.cyvilor.cmvip.utilities.DensityUtils
import io.github.evnevan.pineapple.ImageOptions

internal object RoundCornerConfigurator : (ImageOptions) -> Unit {

  override fun invoke(options: ImageOptions) {
    options.setRadius(DensityUtils.dp2px(BeeApplication.instance, 5f).toFloat())
    options.setScaleType(ImageOptions.ScaleType.CENTER_CROP)
  }
}
