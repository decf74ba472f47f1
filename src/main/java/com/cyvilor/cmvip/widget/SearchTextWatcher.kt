/*
 * Text watcher for the search input. Only onTextChanged acts: it shows or hides the delete button
 * and may report the change through the callback.
 */
package com.cyvilor.cmvip.widget

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class SearchTextWatcher(
    private val searchBar: UISearchBar,
    private val notifyChange: Boolean,
    private val onChangeCallback: (loading: Boolean) -> Unit
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Delete button is shown while there is any text and removed from layout (GONE) when the
        // field is empty.
        if (s.isNotEmpty()){
            searchBar.ibDelete.visibility = View.VISIBLE
        }else{
            searchBar.ibDelete.visibility = View.GONE
        }

        // When notifyChange is false, edits never reach the callback; when true, every edit calls
        // it with false.
        if (notifyChange){
            onChangeCallback.invoke(false)
        }
    }

}
