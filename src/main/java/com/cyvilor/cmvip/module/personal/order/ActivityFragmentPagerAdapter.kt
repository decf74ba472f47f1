/*
 * Feeds a ViewPager the fragments held in the activity's fragments list, reading that list on
 * every call, so the list must be filled before paging starts.
 */
package com.cyvilor.cmvip.module.personal.order

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

internal class ActivityFragmentPagerAdapter(
    private val activity: PersonalOrderActivity,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {

  override fun getItem(position: Int): Fragment {
    return activity.fragments[position]
  }

  override fun getCount(): Int {
    return activity.fragments.size
  }
}
