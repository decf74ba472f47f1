/*
 * Serves the owner's fragment list through a state-saving pager adapter, returning the pre-built
 * instances and titles by position; the count follows the fragments list.
 */
package com.cyvilor.cmvip.module.community

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter as x

class TabPagerAdapter(private val owner: CommunityTabsFragment, fragmentManager: FragmentManager) :
  x(fragmentManager) {

  override fun getItem(position: Int) = owner.fragments[position]

  override fun getCount() = owner.fragments.size

  override fun getPageTitle(position: Int): CharSequence {
    return owner.titles[position]
  }
}
