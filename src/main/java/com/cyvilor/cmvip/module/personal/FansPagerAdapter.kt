/*
 * Serves FansActivity's fragments list to a FragmentPagerAdapter. The page count is the list size,
 * and page n is fragments[n], read fresh on each call.
 */
package com.cyvilor.cmvip.module.personal

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FansPagerAdapter(private val activity: FansActivity, fm: FragmentManager) :
  FragmentPagerAdapter(fm) {

  override fun getItem(position: Int): Fragment {
    return activity.fragments[position]
  }

  override fun getCount(): Int {
    return activity.fragments.size
  }
}
