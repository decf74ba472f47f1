/*
 * Smooth-scrolls the featured fragment's list to the top on the home double-click broadcast, but
 * only while the fragment is attached and visible to the user; any other action is ignored.
 */
package com.cyvilor.cmvip.module.home

import android.content.Intent
import io.reactivex.functions.Consumer as e_2

internal class HomeDoubleClickConsumer<T>(private val fragment: FeaturedFragment) : e_2<Intent> {
    override fun accept(t: Intent) {
        val action = t.action
        when (action) {
            "action_home_fragment_double_click" -> {
                if (fragment.isAdded && fragment.userVisibleHint) {
                    fragment.recyclerView.smoothScrollToPosition(0)
                }
            }
        }
    }
}
