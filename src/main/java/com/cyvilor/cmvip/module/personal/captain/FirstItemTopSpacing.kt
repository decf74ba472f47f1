/*
 * Adds a top offset only to the item at adapter position 0, leaving every other item's offsets as
 * the superclass set them.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.github.evnevan.android.ext.a_2

/**
 * item top spacing decoration
 */
class FirstItemTopSpacing : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // A view that is being removed reports NO_POSITION (-1), so it never gets the extra top
        // offset.
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.top = a_2.a(20)
        }
    }
}
