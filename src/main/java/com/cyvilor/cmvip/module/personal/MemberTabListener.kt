/*
 * Keeps the member-benefits tabs and pager in step. A selected tab's title grows to 16sp and moves
 * the pager to its position, and an unselected one shrinks back to 14sp.
 */
package com.cyvilor.cmvip.module.personal

import android.util.TypedValue
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmvip.R
import com.google.android.material.tabs.TabLayout

class MemberTabListener internal constructor(private val activity: MemberBenefitsActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(p0: TabLayout.Tab?) {
        p0?.customView?.findViewById<TextView>(R.id.txtTitle)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // A null tab falls back to page 0.
        activity.findViewById<ViewPager>(R.id.viewPager).setCurrentItem(p0?.position ?: 0)
    }

    override fun onTabUnselected(p0: TabLayout.Tab?) {
        p0?.customView?.findViewById<TextView>(R.id.txtTitle)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }

    override fun onTabReselected(p0: TabLayout.Tab?) {
    }
}
