// Replacement of io.github.evnevan.android.widget.LoopViewLayout (app framework, not served): a banner ViewPager
// whose pages come from a RecyclerView.Adapter, endless after setup(adapter), with a row of indicator dots
// (id llIndicatorContainer of the app) at the bottom.
package io.github.evnevan.android.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class LoopViewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val viewPager = ViewPager(context)
    lateinit var recyclerViewAdapter: RecyclerView.Adapter<*>
        private set
    private val indicators = LinearLayout(context)
    private var loop = false
    private var pool = RecyclerView.RecycledViewPool()

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        indicators.id = resources.getIdentifier("llIndicatorContainer", "id", context.packageName)
            .takeIf { it != 0 } ?: View.generateViewId()
        indicators.gravity = Gravity.CENTER
        addView(indicators, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showIndicator(position)
        })
    }

    /** Endless pages from [adapter]. */
    fun setup(adapter: RecyclerView.Adapter<*>) = attach(adapter, RecyclerView.RecycledViewPool(), true)

    fun setAdapter(adapter: RecyclerView.Adapter<*>) = attach(adapter, RecyclerView.RecycledViewPool(), false)

    fun setAdapter(adapter: RecyclerView.Adapter<*>, viewPool: RecyclerView.RecycledViewPool) = attach(adapter, viewPool, false)

    /** The pager position that shows logical page [position] (1 is the first), moving forward from the current one. */
    fun toPagerPosition(position: Int): Int {
        val count = recyclerViewAdapter.itemCount
        if (count == 0) return 0
        val real = Math.floorMod(position - 1, count)
        if (!loop) return real
        val current = viewPager.currentItem
        return current + Math.floorMod(real - current % count, count)
    }

    private fun attach(adapter: RecyclerView.Adapter<*>, viewPool: RecyclerView.RecycledViewPool, loop: Boolean) {
        recyclerViewAdapter = adapter
        pool = viewPool
        this.loop = loop
        val pages = Pages(adapter)
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = refresh(pages)
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = refresh(pages)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = refresh(pages)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = refresh(pages)
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = refresh(pages)
        })
        viewPager.adapter = pages
        refresh(pages)
    }

    private fun refresh(pages: Pages) {
        pages.notifyDataSetChanged()
        val count = recyclerViewAdapter.itemCount
        if (loop && count > 1 && viewPager.currentItem < count) {
            viewPager.setCurrentItem(pages.count / 2 - pages.count / 2 % count, false)
        }
        indicators.removeAllViews()
        val size = (6 * resources.displayMetrics.density).toInt()
        repeat(count) {
            indicators.addView(View(context), LinearLayout.LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
        showIndicator(viewPager.currentItem)
    }

    private fun showIndicator(position: Int) {
        val count = indicators.childCount
        if (count == 0) return
        for (i in 0 until count) {
            indicators.getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == position % count) Color.WHITE else 0x80FFFFFF.toInt())
            }
        }
    }

    private inner class Pages(private val adapter: RecyclerView.Adapter<*>) : PagerAdapter() {

        override fun getCount(): Int = adapter.itemCount.let { if (loop && it > 1) it * LOOPS else it }

        @Suppress("UNCHECKED_CAST")
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val real = position % adapter.itemCount
            val typed = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            val type = typed.getItemViewType(real)
            val holder = pool.getRecycledView(type) ?: typed.createViewHolder(container, type)
            typed.bindViewHolder(holder, real)
            container.addView(holder.itemView)
            return holder
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            val holder = item as RecyclerView.ViewHolder
            container.removeView(holder.itemView)
            pool.putRecycledView(holder)
        }

        override fun isViewFromObject(view: View, item: Any): Boolean = (item as RecyclerView.ViewHolder).itemView === view

        override fun getItemPosition(item: Any): Int = POSITION_NONE
    }

    private companion object {
        const val LOOPS = 1000
    }
}
