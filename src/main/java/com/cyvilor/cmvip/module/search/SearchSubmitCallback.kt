/*
 * Handles a submitted search. Non-empty text moves the cursor to the end, closes the keyboard and
 * finishes the activity; empty text only shows a short toast.
 */
package com.cyvilor.cmvip.module.search

import android.widget.EditText
import com.cyvilor.cmvip.R
import io.github.evnevan.android.utilities.ToastUtils

internal class SearchSubmitCallback(private val activity: SearchGoodsActivity) :
  (String) -> Unit {

  override fun invoke(inputText: String) {
    submitSearch(inputText)
  }

  fun submitSearch(inputText: String) {
    if (inputText.isNotEmpty()) {
      val et = activity.searchBar.findViewById<EditText>(R.id.etInput)
      et.setSelection(et.text.length)

      // 隐藏输入键盘
      activity.closeKeyboard()
      activity.finish()
    } else {
      ToastUtils.showShort("请输入关键字")
    }
  }
}
