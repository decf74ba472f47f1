package com.cyvilor.cmvip.module.community

import androidx.recyclerview.widget.RecyclerView
import io.github.evnevan.pineapple.ImageLoaderManager

class ImageScrollListener : RecyclerView.OnScrollListener() {
  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    // Called on every scroll delta, so it runs many times during a single fling; also called
    // after a layout with no scroll going on (state 0, SCROLL_STATE_IDLE), when nothing pauses.
    if (recyclerView.scrollState != 0) {
      ImageLoaderManager.getInstance().b(recyclerView.context)
    }
  }

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    super.onScrollStateChanged(recyclerView, newState)

    // 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs once scrolling stops.
    if (newState == 0) {
      ImageLoaderManager.getInstance().a(recyclerView.context)
    }
  }
}
