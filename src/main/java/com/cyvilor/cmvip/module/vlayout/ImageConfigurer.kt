/*
 * Image option setter that turns on cross-fade for loads using it.
 */
package com.cyvilor.cmvip.module.vlayout

import io.github.evnevan.pineapple.ImageOptions

object ImageConfigurer : ((ImageOptions) -> Unit) {
  override fun invoke(options: ImageOptions) {
    options.crossFade = true
  }
}
