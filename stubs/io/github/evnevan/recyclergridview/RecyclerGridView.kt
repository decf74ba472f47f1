// Replacement of io.github.evnevan.recyclergridview.RecyclerGridView (not served): a RecyclerView that lays its
// adapter's cells out in a grid (three columns by default) shaped by its GridStrategy list.
package io.github.evnevan.recyclergridview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class RecyclerGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val grid = GridSpec()
    private val gridLayoutManager = GridLayoutManager(context, grid.spanCount)
    private var strategies: List<GridStrategy> = listOf(DefaultGridStrategy())

    init {
        layoutManager = gridLayoutManager
        isNestedScrollingEnabled = false
        addItemDecoration(SpacingDecoration())
    }

    fun setViewPool(pool: RecycledViewPool) = setRecycledViewPool(pool)

    fun setStrategies(strategies: List<GridStrategy>) {
        this.strategies = strategies
        applyStrategies()
    }

    fun setAdapter(adapter: Adapter) {
        super.setAdapter(CellAdapter(adapter))
    }

    private fun applyStrategies() {
        grid.reset()
        strategies.forEach { it.apply(grid) }
        gridLayoutManager.spanCount = grid.spanCount
        invalidateItemDecorations()
    }

    /** The cells of a grid. */
    abstract class Adapter {
        abstract fun getItemCount(): Int
        open fun getItemViewType(position: Int): Int = 0
        abstract fun onCreateView(parent: ViewGroup, viewType: Int): View
        abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    }

    private inner class CellAdapter(private val cells: Adapter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = cells.getItemCount()
        override fun getItemViewType(position: Int) = cells.getItemViewType(position)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cell = RatioCell(parent.context, grid.widthRatio, grid.heightRatio)
            cell.addView(cells.onCreateView(cell, viewType))
            return object : RecyclerView.ViewHolder(cell) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = cells.onBindViewHolder(holder, position)
    }

    private inner class SpacingDecoration : ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == NO_POSITION) return
            val span = grid.spanCount
            val column = position % span
            val h = grid.horizontalSpacing
            outRect.left = (column * h / span).toInt()
            outRect.right = (h - (column + 1) * h / span).toInt()
            outRect.top = if (position >= span) grid.verticalSpacing.toInt() else 0
        }
    }

    /** A cell whose height follows its width by the grid's height / width ratio. */
    private class RatioCell(context: Context, private val widthRatio: Float, private val heightRatio: Float) :
        FrameLayout(context) {
        init {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = (width * heightRatio / widthRatio).toInt()
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        }
    }
}
