/*
 * Looks up the platform layout view in the search bar again on every call.
 */
package com.cyvilor.cmvip.widget

import android.view.View
import com.triumen.libui.R

internal class PlatformLayoutGetter(private val searchBar: UIWithPlatformSearchBar) : () -> View {
    override fun invoke(): View {
        return searchBar.findViewById(R.id.llSearchPlatformLayout)
    }
}
