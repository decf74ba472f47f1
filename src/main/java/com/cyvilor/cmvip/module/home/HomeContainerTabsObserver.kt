/*
 * Ignores the value it receives, refreshes the pager, and sets the offscreen limit to the category
 * count; the pager's adapter must already be set.
 */
package com.cyvilor.cmvip.module.home

import androidx.lifecycle.Observer

internal class HomeContainerTabsObserver(private val fragment: HomeFragment) : Observer<Int> {

    override fun onChanged(tabsUpdateTag: Int) {
        fragment.viewPager.adapter!!.notifyDataSetChanged()
        fragment.viewPager.offscreenPageLimit = HomeFragment.modelOf(fragment).categoryAdapter.size
    }
}
