/*
 * Gives every item the same offset on all four sides from a_2.a(4), so the gap between
 * neighbouring items is twice the gap at the list edges.
 */
package com.cyvilor.cmvip.module.search.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call only clears outRect, and all four sides are overwritten below.
        super.getItemOffsets(outRect, view, parent, state)
        val spacing4 = io.github.evnevan.android.ext.a_2.a(4)

        outRect.left = spacing4
        outRect.top = spacing4
        outRect.right = spacing4
        outRect.bottom = spacing4
    }
}
