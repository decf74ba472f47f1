/*
 * On each scroll-state change of the featured fragment's list, the banner runs only while position
 * 0 is the first visible item and is stopped otherwise; this part is skipped unless the layout
 * manager is a LinearLayoutManager. While the activity image is visible, settling to idle turns
 * auto-scroll on and a drag turns it off, each followed by animateImageView with the new flag.
 */
package com.cyvilor.cmvip.module.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ContainerScrollListener(private val fragment: FeaturedFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            if (layoutManager.findFirstVisibleItemPosition() != 0) {
                fragment.bannerAdapter.stopBanner()
            } else {
                fragment.bannerAdapter.startBanner()
            }
        }
        if (fragment.activityImage.visibility == View.VISIBLE) {
            // Checking the current flag first means a repeated idle or drag state does not re-run
            // the animation with an unchanged value.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.isAutoScrollEnabled.not()) {
                fragment.isAutoScrollEnabled = true
                fragment.animateImageView(fragment.isAutoScrollEnabled)
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING && fragment.isAutoScrollEnabled) {
                fragment.isAutoScrollEnabled = false
                fragment.animateImageView(fragment.isAutoScrollEnabled)
            }
        }
    }
}
