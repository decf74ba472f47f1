/*
 * Pager adapter that reads pages and tab titles directly from CaptainOrderActivity's fragments and
 * mTabTitle lists. The page count comes from fragments alone, so mTabTitle needs at least as many
 * entries.
 */
package com.cyvilor.cmvip.module.personal.captain

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class OrderPagerAdapter(
    private val activity: CaptainOrderActivity,
    fm: FragmentManager
) : androidx.fragment.app.FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return activity.fragments[position]
    }

    override fun getCount(): Int {
        return activity.fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return activity.mTabTitle[position]
    }
}
