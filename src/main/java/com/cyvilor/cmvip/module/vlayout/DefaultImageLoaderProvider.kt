package com.cyvilor.cmvip.module.vlayout

import io.github.evnevan.pineapple.ImageLoaderHolder

object DefaultImageLoaderProvider : (() -> ImageLoaderHolder) {

  /**
   * Returns ImageLoaderHolder.instance, read at each call.
   */
  override fun invoke(): ImageLoaderHolder = ImageLoaderHolder.instance

}
