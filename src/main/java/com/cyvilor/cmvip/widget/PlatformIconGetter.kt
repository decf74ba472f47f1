/*
 * Looks up the platform ImageView in the search bar again on every call.
 */
package com.cyvilor.cmvip.widget

import android.widget.ImageView
import com.triumen.libui.R

internal class PlatformIconGetter(private val searchBar: UIWithPlatformSearchBar) : () -> ImageView {
    override fun invoke(): ImageView {
        return searchBar.findViewById(R.id.ivPlatform)
    }
}
