/*
 * Feeds the proxy shop activity's fragment list and tab titles to a pager. It reads both from the
 * activity on each call.
 */
package com.cyvilor.cmvip.module.personal.shop

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ProxyShopPagerAdapter(private val activity: ProxyShopActivity, fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return activity.fragments[position]
    }

    override fun getCount(): Int {
        return activity.fragments.size
    }

    /**
     * mTabTitle must hold an entry for every fragment position, because the pager can ask for a
     * title at any index below getCount.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return activity.mTabTitle[position]
    }
}
