package com.cyvilor.cmvip.module.personal.shop

import androidx.fragment.app.Fragment
import androidx.fragment.app.l
import androidx.fragment.app.x

class ProxyShopPagerAdapter(private val activity: ProxyShopActivity, fm: l) :
    x(fm) {

    /**
     * Fragments and mTabTitle share one index. mTabTitle must be at least as long as fragments.
     */
    override fun a(position: Int): Fragment {
        return activity.fragments[position]
    }

    override fun getCount(): Int {
        return activity.fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return activity.mTabTitle[position]
    }
}
