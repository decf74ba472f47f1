/*
 * Gives every item a right and bottom gap, with no left or top gap.
 */
package com.cyvilor.cmvip.module.vlayout

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 10 dp rounded to whole pixels: a density of 2.75 gives 27.5 + 0.5 = 28.
        val offset = (parent.resources.displayMetrics.density * 10 + 0.5f).toInt()
        outRect.set(0, 0, offset, offset)
    }
}
