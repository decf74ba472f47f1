/*
 * Mirrors every text change of the search input into model.keyword. It does not refresh anything,
 * so the list changes only when a search or refresh loads again.
 */
package com.cyvilor.cmvip.module.community

import android.text.Editable
import android.text.TextWatcher
import com.cyvilor.cmvip.widget.UISearchBar

class SearchTextWatcher(private val searchBar: UISearchBar,private val fragment: CommunityCourseFragment) : TextWatcher {
  override fun afterTextChanged(editable: Editable?) {}

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
    fragment.model.keyword.set(sequence.toString())
  }
}
