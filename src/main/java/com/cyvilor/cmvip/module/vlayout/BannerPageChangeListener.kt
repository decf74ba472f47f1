/*
 * Forwards each ViewPager page event to the SectionBannerAdapter's pageChangeListener, which is
 * read at every call, so a listener set or cleared later still takes effect; with none set, events
 * are dropped.
 */
package com.cyvilor.cmvip.module.vlayout

import androidx.viewpager.widget.ViewPager

class BannerPageChangeListener(private val adapter: SectionBannerAdapter) : ViewPager.OnPageChangeListener {
  override fun onPageScrollStateChanged(state: Int) {
    adapter.pageChangeListener?.onPageScrollStateChanged(state)
  }

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    adapter.pageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
  }

  override fun onPageSelected(position: Int) {
    adapter.pageChangeListener?.onPageSelected(position)
  }
}
