/*
 * Looks up the cancel TextView in the search bar again on every call.
 */
package com.cyvilor.cmvip.widget

import android.widget.TextView
import com.triumen.libui.R

internal class SearchBarCancelView(private val searchBar: UISearchBar) : () -> TextView {
    override fun invoke(): TextView {
        return searchBar.findViewById(R.id.tvCancel)
    }
}
