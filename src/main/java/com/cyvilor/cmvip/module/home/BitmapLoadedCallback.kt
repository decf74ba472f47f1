/*
 * Caches a loaded bitmap in the owning fragment's bitmapCache under the given key and hands it to
 * the WaveView; a null bitmap changes neither.
 */
package com.cyvilor.cmvip.module.home

import android.graphics.Bitmap

import com.cyvilor.cmvip.widget.WaveView

internal class BitmapLoadedCallback(
    private val owner: FeaturedFragment, key: String,
        val waveView: WaveView
) : (Bitmap?) -> Unit {
    private val loadBitmap: String = key

    override fun invoke(bitmap: Bitmap?) {
        if (bitmap != null) {
            owner.bitmapCache[loadBitmap] = bitmap
            waveView.setBitmap(bitmap)
        }
    }
}
