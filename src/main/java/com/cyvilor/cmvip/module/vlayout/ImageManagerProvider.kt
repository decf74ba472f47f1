package com.cyvilor.cmvip.module.vlayout

import io.github.evnevan.pineapple.ImageLoaderManager

internal object ImageManagerProvider : () -> ImageLoaderManager {

    /**
     * Fetches ImageLoaderManager.getInstance() on every call instead of holding an instance.
     */
    override fun invoke(): ImageLoaderManager {
        return ImageLoaderManager.getInstance()
    }
}
