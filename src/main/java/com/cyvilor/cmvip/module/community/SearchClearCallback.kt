/*
 * Runs on the search bar's search action: it stores the current input as the keyword, triggers a
 * refresh and hides the keyboard.
 */
package com.cyvilor.cmvip.module.community

import com.cyvilor.cmvip.utilities.KeyboardHelper
import io.github.evnevan.android.c_2

internal class SearchClearCallback(private val fragment: CommunityCourseFragment) : (Boolean) -> Unit {
  override fun invoke(p1: Boolean) {
    onSearchAction(p1)
  }

  fun onSearchAction(cancel: Boolean) {
    // Set before autoRefresh so the reload uses this text.
    fragment.model.keyword.set(fragment.searchBar.getInputText())
    fragment.refreshLayout.autoRefresh()
    KeyboardHelper(c_2.a()).hideKeyboard(fragment.searchBar.etInput)
  }
}
