/*
 * Ignores the Boolean it is invoked with and passes the search bar's current input text to the
 * wrapped callback.
 */
package com.cyvilor.cmvip.module.search

internal class InputTextCallback(private val activity: SearchGoodsActivity,
    private val callback: (String) -> Unit) : (Boolean) -> Unit {
  fun onSearchToggled(boolean: Boolean) {
    callback(activity.searchBar.inputText)
  }

  override fun invoke(value: Boolean) {
    onSearchToggled(value)
  }
}
