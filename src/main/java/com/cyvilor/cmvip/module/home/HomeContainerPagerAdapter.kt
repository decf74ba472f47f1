/*
 * Builds the home pager from the model's categoryAdapter, which supplies the page count and every
 * title. Position 0 is always a new FeaturedFragment. Every other position is a
 * HomeCategoryFragment for that entry's id converted to Int, with false as the second argument.
 */
package com.cyvilor.cmvip.module.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter as x

class HomeContainerPagerAdapter internal constructor(private val fragment: HomeFragment, fm: FragmentManager) : x(fm) {

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            FeaturedFragment()
        } else {
            HomeCategoryFragment.newInstance(
                HomeFragment.modelOf(fragment).categoryAdapter[position].id.toInt(), false
            )
        }
    }

    override fun getCount(): Int = HomeFragment.modelOf(fragment).categoryAdapter.size

    override fun getPageTitle(position: Int): CharSequence? {
        return HomeFragment.modelOf(fragment).categoryAdapter[position].name
    }
}
