package com.cyvilor.cmvip.module.home

import android.view.View
import com.cyvilor.cmvip.data.entity.Section

// 跳转活动
internal class FeaturedItemClickListener(private val section: Section, private val observer: FeaturedZoneObserver) : View.OnClickListener {

    /**
     * Hands the section to FeaturedFragment.handleJump of the observer's fragment.
     */
    override fun onClick(view: View?) {
        observer.fragment.handleJump(section)
    }
}
