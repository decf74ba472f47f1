/*
 * Gives every list item a 10dp gap on its right and bottom edges.
 */
package com.cyvilor.cmvip.module.detail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ShareGoodItemDecoration internal constructor(private val activity: ShareGoodActivity) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Converts 10dp to pixels rounded to the nearest whole value, so a density of 3.0 gives 30
        // px.
        val padding = (10 * activity.resources.displayMetrics.density + 0.5f).toInt()
        outRect.set(0, 0, padding, padding)
    }
}
