package com.cyvilor.cmvip.module.personal

import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmvip.R
import com.google.android.material.tabs.TabLayout

/**
 * Keeps the tab row on the page the user swiped to; tab positions match pager pages one to one.
 */
internal class MemberPageChangeListener(private val activity: MemberBenefitsActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)?.select()
    }
}
