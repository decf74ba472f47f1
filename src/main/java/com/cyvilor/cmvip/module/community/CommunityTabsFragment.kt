/*
 * Hosts the three community pages in a ViewPager with tabs. TabPagerAdapter pairs the fragments
 * list with the titles list by position, and the root view is pushed below the status bar.
 */
package com.cyvilor.cmvip.module.community

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmvip.R
import com.google.android.material.tabs.TabLayout
import com.gyf.barlibrary.ImmersionBar
import io.github.evnevan.android.core.e_2
import io.github.evnevan.android.ext.b_2

class CommunityTabsFragment : e_2<ViewDataBinding>() {

  val titles = arrayListOf("爆款推荐", "宣传素材", "商学院")
  /**
   * Built once per tabs fragment; the order must match titles, since both are indexed by the same
   * position.
   */
  val fragments = arrayListOf<CommunityBaseFragment>(
    CommunityBaseFragment.Factory.newHotStyle(),
    CommunityBaseFragment.Factory.newMaterial(),
    CommunityBaseFragment.Factory.newCourse()
  )

  override fun a(container: View, bundle: Bundle?) {
    val systemBarMargin = this.a<View>(R.id.rootView).layoutParams as ViewGroup.MarginLayoutParams

    systemBarMargin.topMargin = ImmersionBar.getStatusBarHeight(requireActivity())

    viewPager.adapter = TabPagerAdapter(this, childFragmentManager)
    // With three pages, a limit of 3 keeps every page's fragment alive while swiping.
    viewPager.offscreenPageLimit = 3
    tabLayout.setupWithViewPager(viewPager)
  }

  val viewPager by b_2<ViewPager>(R.id.viewPager)
  val tabLayout by b_2<TabLayout>(R.id.tabLayout)

  override fun c() = R.layout.fragment_community

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    if (!hidden) {
      a(true)
    }
  }

  override fun onResume() {
    super.onResume()
    a(true)
  }

}
