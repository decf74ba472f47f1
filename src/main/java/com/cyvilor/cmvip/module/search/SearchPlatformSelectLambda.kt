/*
 * Forwards the selected item string to the callback and drops the Int second argument.
 */
package com.cyvilor.cmvip.module.search

internal class SearchPlatformSelectLambda(
  private val callback: (platform: String) -> Unit
) :
  Function2<String, Int, Unit> {
  override fun invoke(item: String, p2: Int) {
    callback.invoke(item)
  }
}
