/*
 * Spaces list items 8dp apart. The first item also gets 8dp above it, and every item gets 8dp
 * below it.
 */
package com.cyvilor.cmvip.module.personal.shop

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.github.evnevan.android.ext.dp

class SpacingItemDecoration2 : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // A view without an adapter position gets NO_POSITION, not 0, so it takes no top gap. For
        // example, three items give 8dp above item 0 and 8dp below each.
        val pos = parent.getChildAdapterPosition(view)
        when (pos) {
            0 -> {
                outRect.top = 8.dp
            }
        }
        outRect.bottom = 8.dp
    }

}
