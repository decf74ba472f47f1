/*
 * TextWatcher that pushes each finished edit into one bound observable, then runs the callback.
 * Each constructor sets exactly one of the two fields, so only that observable is updated. The
 * observable gets either the raw string or the text parsed as a float. The before and on-change
 * hooks do nothing.
 */
package com.cyvilor.cmvip.module.personal.common

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat

class EditTextWatcher : TextWatcher {
  private var textField: ObservableField<String>? = null
  private var floatField: ObservableFloat? = null

  private var callback: (() -> Unit)? = null

  constructor(observableField: ObservableField<String>, func: () -> Unit) {
    textField = observableField
    callback = func
  }

  constructor(observableInt: ObservableFloat, func: () -> Unit) {
    floatField = observableInt
    callback = func
  }

  override fun afterTextChanged(s: Editable) {
    textField?.apply {
      set(s.toString())
    }
    // Text that does not parse as a float, including an empty field, is stored as 0.0.
    floatField?.apply {
      set(s.toString().toFloatOrNull() ?: 0.0f)
    }

    callback?.invoke()
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

  }
}
