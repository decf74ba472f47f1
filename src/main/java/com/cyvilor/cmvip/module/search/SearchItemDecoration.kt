/*
 * Adds 8dp of spacing to the right and bottom of each search item, and none to the left or top.
 */
package com.cyvilor.cmvip.module.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SearchItemDecoration internal constructor(private val activity: SearchActivity) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Converts 8dp to pixels with rounding. For example, density 3.0 gives 24.5, and toInt
        // then truncates it to 24.
        val offset = activity.resources.displayMetrics.density * 8f + 0.5f

        outRect.set(
            0, 0, offset.toInt(), offset.toInt()
        )
    }
}
