/*
 * On the double-click broadcast, smooth-scrolls the fragment's list to position 0, but only while
 * the fragment is added and visible to the user.
 */
package com.cyvilor.cmvip.module.community

import android.content.Intent
import io.reactivex.functions.Consumer

internal class DoubleClickConsumer(private val fragment: CommunityBaseFragment) : Consumer<Intent> {
  override fun accept(intent: Intent) {
    if (intent.action == "action_community_fragment_double_click") {
      fragment.run {
        if (isAdded && userVisibleHint) {
          recyclerView.smoothScrollToPosition(0)
        }
      }
    }
  }
}
