package com.cyvilor.cmvip.module.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

internal class FeaturedScrollTopClickListener(internal val fragment: FeaturedFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        val layoutManager = fragment.recyclerView.layoutManager as LinearLayoutManager
        // Past position 10 the work is posted to run later instead of calling smoothScrollToPosition(0) at once.
        if (layoutManager.findFirstVisibleItemPosition() > 10) {
            fragment.recyclerView.post(TabSwitchRunnable(this))
        } else {
            fragment.recyclerView.smoothScrollToPosition(0)
        }
    }
}
