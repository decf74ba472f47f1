package com.cyvilor.cmvip.module.personal

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.v

class FansPagerAdapter(private val activity: FansActivity, fm: FragmentManager) :
  v(fm) {

  /**
   * Positions index activity.fragments directly, so they must stay below its size.
   */
  override fun a(position: Int): Fragment {
    return activity.fragments[position]
  }

  override fun getCount(): Int {
    return activity.fragments.size
  }
}
