/*
 * Serves the activity's prebuilt search fragments and titles to a pager, indexing fragmentArray
 * and titleArray by the same position.
 */
package com.cyvilor.cmvip.module.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.cyvilor.cmvip.module.search.list.BaseSearchListFragment

@Suppress("DEPRECATION")
class SearchPagerAdapter internal constructor(private val activity: SearchGoodsActivity, fm: FragmentManager) : FragmentPagerAdapter(fm) {
  /**
   * Every entry must be a BaseSearchListFragment or the cast throws; a non-empty keyword is pushed
   * into the fragment before it is returned.
   */
  override fun getItem(position: Int): Fragment = activity.fragmentArray[position].also {
    (it as BaseSearchListFragment<*>).let { fragment ->
      if (activity.keyword.isNotEmpty()) {
        fragment.updateKeyword(activity.keyword)
      }
    }
  }

  override fun getCount(): Int {
    return activity.fragmentArray.size
  }

  override fun getPageTitle(position: Int): CharSequence? {
    return activity.titleArray[position]
  }
}
