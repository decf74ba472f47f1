package com.cyvilor.cmvip.module.personal.order

import androidx.viewpager.widget.ViewPager

/**
 * Moves the tab highlight along when the user swipes between the order pages.
 */
internal class OrderTypePageChangeListener(private val fragment: OrderTypeFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        fragment.updateTabSelection(
            when (position) {
                0 -> fragment.tvStatueAll
                1 -> fragment.tvStatuePaid
                else -> fragment.tvStatueExpired
            }
        )
    }
}
