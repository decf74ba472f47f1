/*
 * When scrolling comes to rest, asks the featured fragment to update its back-to-top button;
 * scroll states other than idle are ignored.
 */
package com.cyvilor.cmvip.module.home

import androidx.recyclerview.widget.RecyclerView

class FeaturedScrollListener internal constructor(private val fragment: FeaturedFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.updateTopButtonVisibility()
        }
    }
}
