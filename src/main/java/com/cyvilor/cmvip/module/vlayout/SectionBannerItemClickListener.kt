/*
 * Maps a clicked banner page position back to the adapter's live bannerItems and passes that
 * Section to JumpManager's jump.
 */
package com.cyvilor.cmvip.module.vlayout

import com.cyvilor.cmvip.utilities.JumpManager
import com.cyvilor.cmvip.widget.banner.BannerAdapter

class SectionBannerItemClickListener(private val adapter: SectionBannerAdapter) : BannerAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        val section = adapter.bannerItems[position]
        JumpManager.getInstanceLazy().jump(section)
    }
}
