/*
 * Keeps image entries flagged true, except the one at the model's current selectedIndex.
 */
package com.cyvilor.cmvip.module.share2

class ShareItemFilter(private val outer: ShareImageCallback) : (Int, Pair<String, Boolean>) -> Boolean {

  override fun invoke(index: Int, item: Pair<String, Boolean>): Boolean {
    return item.second && index != outer.presenter.model.selectedIndex.get()
  }
}
