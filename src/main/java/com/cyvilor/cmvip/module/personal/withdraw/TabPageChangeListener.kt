/*
 * Keeps the tab highlight in step with swipes: when the pager selects page 0 or 1 it passes the
 * matching tab to the container's onTabClicked, and other positions are ignored.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import androidx.viewpager.widget.ViewPager

class TabPageChangeListener(private val container: WithdrawContainerFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                container.onTabClicked(container.peekTvShopCommission())
            }
            1 -> {
                container.onTabClicked(container.peekTvPromotionReward())
            }
        }
    }
}
