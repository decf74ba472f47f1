/*
 * Gives every child 10 dp of space on its right and bottom and none on its left or top.
 */
package com.cyvilor.cmvip.module.vlayout

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ## RecyclerView 子Item间距
 */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Converts dp to px as density times 10, rounded: a density of 3 gives 30.5, stored as 30 px.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        //子Item右、下的间距: 10dp
        val spaceSize = (parent.resources.displayMetrics.density * 10 + 0.5f).toInt()

        outRect.left = 0
        outRect.top = 0
        outRect.right = spaceSize
        outRect.bottom = spaceSize
    }

}
