/*
 * Text watcher for the phone change screen: after every edit it copies the bound phone input's
 * text into tvGetCode's code, and the other two callbacks do nothing.
 */
package com.cyvilor.cmvip.module.personal

import android.text.Editable
import android.text.TextWatcher

// 监听输入框变化。
class PhoneInputWatcher internal constructor(
  private val activity: ModifyPhoneActivity
) : TextWatcher {
  override fun afterTextChanged(s: Editable?) { activity.tvGetCode.code = activity.bindPhoneNumber.inputText }
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
