// Replacement of io.github.evnevan.recyclergridview (not served): the strategies that shape a RecyclerGridView, and
// the options they are configured with.
package io.github.evnevan.recyclergridview

/** What the strategies of a RecyclerGridView set: columns, spacings and the cell's width:height ratio. */
class GridSpec internal constructor() {
    var spanCount = 3
    var horizontalSpacing = 0f
    var verticalSpacing = 0f
    var widthRatio = 1f
    var heightRatio = 1f

    internal fun reset() {
        spanCount = 3
        horizontalSpacing = 0f
        verticalSpacing = 0f
        widthRatio = 1f
        heightRatio = 1f
    }
}

interface GridStrategy {
    fun apply(grid: GridSpec)
}

class GridOptions internal constructor(private val grid: GridSpec) {
    fun setHorizontalSpacing(spacing: Float) {
        grid.horizontalSpacing = spacing
    }

    fun setVerticalSpacing(spacing: Float) {
        grid.verticalSpacing = spacing
    }
}

class GridItemOptions internal constructor(private val grid: GridSpec) {
    fun setWidthRatio(ratio: Float) {
        grid.widthRatio = ratio
    }

    fun setHeightRatio(ratio: Float) {
        grid.heightRatio = ratio
    }
}

/** The grid's defaults: three columns, square cells. */
class DefaultGridStrategy : GridStrategy {
    override fun apply(grid: GridSpec) {
        grid.spanCount = 3
    }
}

/** Spacing between the grid's columns and rows. */
class GridSpacingStrategy(private val configure: (GridOptions) -> Unit) : GridStrategy {
    override fun apply(grid: GridSpec) = configure(GridOptions(grid))
}

/** Spacing between the grid's cells. */
class ItemSpacingStrategy(private val configure: (GridOptions) -> Unit) : GridStrategy {
    override fun apply(grid: GridSpec) = configure(GridOptions(grid))
}

/** The cell's size as a width:height ratio. */
class d_2(private val configure: (GridItemOptions) -> Unit) : GridStrategy {
    override fun apply(grid: GridSpec) = configure(GridItemOptions(grid))
}

/** The cell's height as a ratio of its width. */
class e_2(private val configure: (GridItemOptions) -> Unit) : GridStrategy {
    override fun apply(grid: GridSpec) = configure(GridItemOptions(grid))
}
