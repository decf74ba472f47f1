package com.cyvilor.cmvip.module.community

import androidx.recyclerview.widget.RecyclerView
import io.github.evnevan.pineapple.ImageLoaderManager

class ImageScrollListener : RecyclerView.OnScrollListener() {
  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    // Called on every scroll delta, so it runs many times during a single fling; also called
    // after a layout with no scroll going on (SCROLL_STATE_IDLE), when nothing pauses.
    if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
      ImageLoaderManager.getInstance().b(recyclerView.context)
    }
  }

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    super.onScrollStateChanged(recyclerView, newState)

    // This runs once scrolling stops.
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      ImageLoaderManager.getInstance().a(recyclerView.context)
    }
  }
}
