/*
 * Returns ImageLoaderManager.getInstance() on each call and serves as the lazy initializer in
 * RecommendUserHeadAdapter.
 */
package com.cyvilor.cmvip.module.vlayout

import io.github.evnevan.pineapple.ImageLoaderManager

internal object ImageLoaderManagerProvider : () -> ImageLoaderManager {
    override fun invoke(): ImageLoaderManager {
        return ImageLoaderManager.getInstance()
    }
}
