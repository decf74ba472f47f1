/*
 * Implements every tab selection callback as a no-op, so registering it makes selecting,
 * unselecting or reselecting a tab do nothing.
 */
package com.cyvilor.cmvip.module.search

import com.google.android.material.tabs.TabLayout

class EmptyTabListener internal constructor() : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
    }
}
