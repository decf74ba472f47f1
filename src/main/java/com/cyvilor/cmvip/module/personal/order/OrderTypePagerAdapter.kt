/*
 * Supplies the pager with OrderTypeFragment.fragments, returning the list entry for each position
 * and the list size as the page count.
 */
package com.cyvilor.cmvip.module.personal.order

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class OrderTypePagerAdapter internal constructor(
        private val owner: OrderTypeFragment,
        fm: FragmentManager
) : androidx.fragment.app.FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return owner.fragments[position]
    }

    override fun getCount(): Int {
        return owner.fragments.size
    }
}
