/*
 * Supplies the pages and tab titles for VipOrderTypeFragment's status tabs by indexing its
 * fragments and titles lists by position, so the two lists must stay the same length.
 */
package com.cyvilor.cmvip.module.personal.order

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class OrderTypeTabAdapter(
    private val owner: VipOrderTypeFragment,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {

  override fun getItem(position: Int): Fragment {
    return owner.fragments[position]
  }

  override fun getCount(): Int {
    return owner.fragments.size
  }

  /**
   * A titles list shorter than fragments would throw an index error here for the extra pages.
   */
  override fun getPageTitle(position: Int): CharSequence? {
    return owner.titles[position]
  }
}
