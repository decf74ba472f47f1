/*
 * Feeds a ViewPager with one PDDTagListFragment per entry in the container model's categories list
 * and uses each category's name as the page title.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter as x

class CategoryPagerAdapter(private val searchFragment: PDDTagListContainerFragment,
                           private val model: PDDTagListContainerModel,
                           fragmentManager: FragmentManager) :
    x(fragmentManager) {

    /**
     * Count, items and titles all index the same list, so it must not shrink between getCount and
     * getItem; every page gets the same fixed arguments, 2 and false.
     */
    override fun getItem(position: Int): Fragment = PDDTagListFragment.newInstance(
        model.categories[position].id,
        2,
        false
    )

    override fun getCount(): Int = model.categories.size

    override fun getPageTitle(position: Int): CharSequence? = model.categories[position].name

}
