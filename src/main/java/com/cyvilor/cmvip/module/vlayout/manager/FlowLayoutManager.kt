/*
 * Places every adapter item in wrapping rows and scrolls them by one vertical offset that is kept
 * across layouts. Each onLayoutChildren pass measures and positions all children, records the
 * total content height, and then clamps the offset. scrollVerticallyBy moves the attached children
 * by the clamped delta without laying them out again. Both methods rely on contentHeight from the
 * last layout pass.
 */
package com.cyvilor.cmvip.module.vlayout.manager

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays its children out left to right and starts a new row when the next child would not fit;
 * the rows scroll vertically.
 */
class FlowLayoutManager : RecyclerView.LayoutManager() {

    /**
     * Pixels scrolled down from the top, kept between 0 and contentHeight minus height.
     */
    private var scrollOffset = 0
    private var contentHeight = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0) {
            scrollOffset = 0
            contentHeight = 0
            return
        }
        val right = width - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (position in 0 until itemCount) {
            val child = recycler.getViewForPosition(position)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val childWidth = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin
            val childHeight = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin
            // A row wraps only when x is past the left padding, so a child wider than the row
            // still gets placed instead of leaving an empty row. For example, with right 300, x
            // 200 and a child 150 wide, 350 > 300 and the child wraps.
            if (x + childWidth > right && x > paddingLeft) {
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
            }
            layoutDecorated(
                child,
                x + params.leftMargin,
                y + params.topMargin - scrollOffset,
                x + childWidth - params.rightMargin,
                y + childHeight - params.bottomMargin - scrollOffset
            )
            x += childWidth
            rowHeight = maxOf(rowHeight, childHeight)
        }
        contentHeight = y + rowHeight + paddingBottom
        // Keeps the offset in range after the content shrinks. For example, contentHeight 800 with
        // height 1000 gives the range 0..0.
        scrollOffset = scrollOffset.coerceIn(0, maxOf(0, contentHeight - height))
    }

    override fun canScrollVertically(): Boolean = true

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = (scrollOffset + dy).coerceIn(0, maxOf(0, contentHeight - height)) - scrollOffset
        scrollOffset += scrolled
        offsetChildrenVertical(-scrolled)
        return scrolled
    }
}
