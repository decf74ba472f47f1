/*
 * Scrolls the category fragment's list smoothly back to the top when an intent with the
 * double-click action arrives, but only while the fragment is added and visible; any other action
 * is ignored.
 */
package com.cyvilor.cmvip.module.home

import android.content.Intent

internal class HomeCategoryDoubleClickConsumer(private val fragment: HomeCategoryFragment) : io.reactivex.functions.Consumer<Intent> {
    override fun accept(t: Intent) {
        when (t.action) {
            "action_home_fragment_double_click" -> {
                if (fragment.isAdded && fragment.userVisibleHint) {
                    fragment.recyclerView.smoothScrollToPosition(0)
                }
            }
        }
    }
}
