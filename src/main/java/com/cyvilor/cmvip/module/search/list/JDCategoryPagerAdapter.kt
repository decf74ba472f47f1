/*
 * Shows one JDTagListFragment page for each entry in model.categories, titled with that category's
 * name.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter as x

class JDCategoryPagerAdapter(private val fragment: JDTagListContainerFragment, private val model: JDTagListContainerModel, fragmentManager: FragmentManager) :
    x(fragmentManager) {
    /**
     * Each page gets the category id with fixed arguments 2 and false; the state adapter calls
     * this only for pages it does not already hold.
     */
    override fun getItem(i: Int): Fragment =
        JDTagListFragment.newInstance(
            model.categories[i].id,
            2,
            false
        )

    override fun getCount(): Int = model.categories.size

    override fun getPageTitle(position: Int): CharSequence? {
        return model.categories[position].name
    }
}
