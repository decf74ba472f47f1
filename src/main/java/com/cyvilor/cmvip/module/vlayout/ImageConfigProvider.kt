package com.cyvilor.cmvip.module.vlayout

import io.github.evnevan.pineapple.ImageLoaderManager

private object ImageConfigProvider : () -> ImageLoaderManager {

    /**
     * ImageLoaderManager.getInstance() is called again on each invoke, and nothing is kept here.
     */
    override fun invoke(): ImageLoaderManager = ImageLoaderManager.getInstance()
}
