/*
 * Serves the withdraw-flow pages straight from the activity's fragments list, with the title taken
 * from mTabTitle at the same index.
 */
package com.cyvilor.cmvip.module.personal.captain

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class WithdrawFlowPagerAdapter(
  private val activity: CaptainWithdrawFlowActivity,
  fm: FragmentManager
) : androidx.fragment.app.FragmentStatePagerAdapter(fm) {

  override fun getItem(position: Int): Fragment {
    return activity.fragments[position]
  }

  override fun getCount(): Int {
    return activity.fragments.size
  }

  /**
   * mTabTitle needs at least as many entries as fragments, or a title lookup past its end throws.
   */
  override fun getPageTitle(position: Int): CharSequence? {
    return activity.mTabTitle[position]
  }
}
