/*
 * Editor-action listener that treats the keyboard's search key as a search request on the owning
 * search bar.
 */
package com.cyvilor.cmvip.widget

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal class SearchEditorActionListener(private val searchBar: UISearchBar) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only the search action is consumed; other actions return false so their default handling
        // still happens.
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            searchBar.searchListener?.invoke(true)
            // Puts the cursor at the end of the current text.
            searchBar.etInput.setSelection(searchBar.etInput.text.length)
            return true
        }
        return false
    }
}
