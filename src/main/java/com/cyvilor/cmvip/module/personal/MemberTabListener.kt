package com.cyvilor.cmvip.module.personal

import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmvip.R
import com.google.android.material.tabs.TabLayout

class MemberTabListener internal constructor(private val activity: MemberBenefitsActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(p0: TabLayout.Tab?) {
        // A null tab falls back to page 0; tab positions must match pager pages one to one.
        activity.findViewById<ViewPager>(R.id.viewPager).setCurrentItem(p0?.position ?: 0)
    }

    override fun onTabUnselected(p0: TabLayout.Tab?) {
    }

    override fun onTabReselected(p0: TabLayout.Tab?) {
    }
}
