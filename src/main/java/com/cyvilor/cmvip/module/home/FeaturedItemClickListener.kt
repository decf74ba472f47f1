package com.cyvilor.cmvip.module.home

import android.view.View
import com.cyvilor.cmvip.data.entity.Section

// 跳转活动
internal class FeaturedItemClickListener(private val section: Section, private val observer: FeaturedZoneObserver) : View.OnClickListener {

    /**
     * Hands the section to FeaturedFragment.dispatchSection with the observer's fragment.
     */
    override fun onClick(view: View?) {
        FeaturedFragment.dispatchSection(observer.fragment, section)
    }
}
