/*
 * Implements all three TextWatcher callbacks as no-ops, so attaching it reacts to no text change.
 */
package com.cyvilor.cmvip.module.search

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher internal constructor() : TextWatcher {
  override fun afterTextChanged(editable: Editable?) {

  }

  override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

  }

  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
  }
}
