package com.cyvilor.cmvip.module.personal.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.github.evnevan.android.ext.ComponentExt

/**
 * The list gets 16dp before the first item and 16dp after every item.
 */
class SpacingItemDecoration internal constructor() : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    // The base call zeroes outRect, so top and bottom stay 0.
    super.getItemOffsets(outRect, view, parent, state)

    // only the first item gets a left spacing, every item gets a right one
    if (parent.getChildAdapterPosition(view) == 0) {
      outRect.left = ComponentExt.dp2px(16)
    }
    outRect.right = ComponentExt.dp2px(16)
  }
}
