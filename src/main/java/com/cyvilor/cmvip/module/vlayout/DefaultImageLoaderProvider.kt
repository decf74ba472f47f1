package com.cyvilor.cmvip.module.vlayout

import io.github.evnevan.pineapple.ImageLoaderManager

object DefaultImageLoaderProvider : (() -> ImageLoaderManager) {

  /**
   * Returns ImageLoaderManager.getInstance(), read at each call.
   */
  override fun invoke(): ImageLoaderManager = ImageLoaderManager.getInstance()

}
