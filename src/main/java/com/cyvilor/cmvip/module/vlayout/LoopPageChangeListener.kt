/*
 * Keeps a counter label in step with the banner pager; only page selection is handled, and the
 * scroll callbacks do nothing.
 */
package com.cyvilor.cmvip.module.vlayout

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

class LoopPageChangeListener(private val looper: LooperDelegate, private val label: TextView) :
    ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    @SuppressLint("SetTextI18n")
    override fun onPageSelected(position: Int) {
        // With 3 images, position 0 shows "1/3", and position 3 or higher leaves the label as it
        // was.
        if (position < looper.images.size) {
            label.text = String.format("%s/%s", position + 1, looper.images.size)
        }
    }
}
