/*
 * Serves the container's fragments list as pager pages, so page count and order follow that list
 * and an index past its end throws.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter as v

class WithdrawPagerAdapter(private val container: WithdrawContainerFragment, fragmentManager: FragmentManager) : v(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return container.peekFragments()[position]
    }

    override fun getCount(): Int {
        return container.peekFragments().size
    }
}
