package com.cyvilor.cmvip.module.vlayout

import com.cyvilor.cmvip.utilities.JumpManager
import com.cyvilor.cmvip.widget.banner.BannerAdapter

class BannerItemClickListener2(private val adapter: HomeBannerAdapter3) : BannerAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        // Reads the live bannerItems, not the copy given to the pager. Position must still be
        // valid in the live list.
        val section = adapter.bannerItems[position]
        JumpManager.getInstanceLazy().jump(section)
    }
}
