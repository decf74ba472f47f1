/*
 * Keeps tvGetCode.code equal to the phone field's text after every edit. It reads
 * bindPhone.inputText and ignores the Editable passed in, and the before-change and on-change
 * hooks do nothing.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.text.Editable
import android.text.TextWatcher

class PhoneTextWatcher(private val activity: ApplyCaptainActivity) : TextWatcher {

  override fun afterTextChanged(s: Editable?) {
    activity.tvGetCode.code = activity.bindPhone.inputText
  }

  override fun beforeTextChanged(
    s: CharSequence?,
    start: Int,
    count: Int,
    after: Int
  ) {

  }

  override fun onTextChanged(
    s: CharSequence?,
    start: Int,
    before: Int,
    count: Int
  ) {

  }
}
