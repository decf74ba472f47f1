/*
 * Shows the guide images in a ViewPager. guideImages is the one list that GuidePagerAdapter counts
 * and draws, and GuidePageClickListener treats its last index as the exit page.
 */
package com.cyvilor.cmvip.module

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmvip.R
import io.github.evnevan.android.core.AbstractActivity

class GuideActivity : AbstractActivity<ViewDataBinding>() {

    override fun getResId(): Int = R.layout.activity_guide

    override fun initVariables(savedInstanceState: Bundle?) {
        val adapter = GuidePagerAdapter(this)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = adapter
    }

    /**
     * Adding or reordering images changes the page count and which page leads to the main screen.
     */
    internal val guideImages = arrayOf(R.mipmap.ic_guide1, R.mipmap.ic_guide2, R.mipmap.ic_guide3)

}
