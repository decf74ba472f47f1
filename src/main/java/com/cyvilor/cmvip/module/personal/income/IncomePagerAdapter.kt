/*
 * Serves a fixed, prebuilt array of income fragments and their titles to the ViewPager by
 * position.
 */
package com.cyvilor.cmvip.module.personal.income

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class IncomePagerAdapter(
    private val activity: IncomeListActivity,
    private val fragments: Array<IncomeListFragment>,
    private val titles: Array<String>,
    fm: FragmentManager
) : FragmentPagerAdapter(fm) {
    /**
     * Returns the existing instances instead of creating new ones, so the month updates sent to
     * the array reach the pages.
     */
    override fun getItem(i: Int): Fragment {
        return fragments[i]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Titles are indexed by the same position, so the titles array needs at least as many entries
     * as fragments.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
