/*
 * Spaces list items: every item gets a bottom offset of a.a(8), and the item at adapter position 0
 * also gets that top offset, so the gaps between items match the gap at the edge.
 */
package com.cyvilor.cmvip.module.personal.shop

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.github.evnevan.android.ext.a

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // getChildAdapterPosition returns NO_POSITION (-1) for removed views, so those views get
        // no top offset.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = a.a(8)
        }
        outRect.bottom = a.a(8)
    }
}
