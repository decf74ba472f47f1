/*
 * Caches each non-null bitmap under its image URL in the featured fragment's bitmapCache, then
 * shows it as the parent fragment's frame layout background. A null bitmap changes nothing.
 */
package com.cyvilor.cmvip.module.home

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import org.jetbrains.annotations.Nullable

class BackgroundBitmapCallback(
    private val featuredFragment: FeaturedFragment,
    private val imageUrl: String
) : Function1<Bitmap?, Unit> {
    override fun invoke(bitmap: Bitmap?) {
        applyBackground(bitmap)
    }

    fun applyBackground(@Nullable bitmap: Bitmap?) {
        if (bitmap != null) {
            // Caching before drawing lets later selections of the same banner skip loading again.
            featuredFragment.bitmapCache[imageUrl] = bitmap
            val bitmapDrawable = BitmapDrawable(bitmap)
            // The featured fragment must sit inside a HomeFragment, or this cast throws.
            val parentFragment = featuredFragment.parentFragment
            (parentFragment as HomeFragment).frameLayout.setBackgroundDrawable(bitmapDrawable)
        }
    }
}
