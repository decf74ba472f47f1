/*
 * Adds an 8 dp gap below every message row, the last one included.
 */
package com.cyvilor.cmvip.module.message

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.github.evnevan.android.ext.ComponentExt

class MessageItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // super clears outRect to zero first, so only the bottom offset is set.
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = ComponentExt.dp2px(8)
    }
}
