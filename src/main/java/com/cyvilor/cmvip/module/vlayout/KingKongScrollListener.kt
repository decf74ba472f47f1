/*
 * Each scroll event recomputes the indicator position from the grid's current offset and extent
 * and the owner's stored maximum range, so per-event deltas never build up.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Moves the indicator across the frame in proportion to the horizontal scroll position.
 */
class KingKongScrollListener(private val owner: KingKongDelegate, private val indicator: View) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val totalWidth = recyclerView.computeHorizontalScrollRange()

        if (totalWidth > owner.scrollRange) {
            owner.scrollRange = totalWidth
        }

        val offset = recyclerView.computeHorizontalScrollOffset()

        val scrollWidth = recyclerView.computeHorizontalScrollExtent()

        val maxOffset = owner.scrollRange - scrollWidth
        // Fraction scrolled, or 0.0 when nothing can scroll. For example, range 2160, extent 1080
        // and offset 540 give 540 / 1080 = 0.5. In a 200 px frame with a 50 px indicator, that
        // moves the indicator 0.5 * 150 = 75 px.
        val cur = if (maxOffset > 0) offset.toDouble() / maxOffset else 0.0

        indicator.translationX = (cur * (owner.frameLayout.width - indicator.width)).toFloat()
    }
}
