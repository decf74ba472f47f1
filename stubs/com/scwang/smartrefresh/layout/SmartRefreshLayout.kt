// Replacement of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout, not served): a layout
// around a list; pulling the list down past its top refreshes, pulling it up past its end (or scrolling it to its
// end) loads more, each through its listener until finished.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlin.math.abs

open class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), RefreshLayout {

    private var refreshListener: OnRefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    private var enableRefresh = true
    private var enableLoadMore = false
    private var noMoreData = false
    var isRefreshing = false
        private set
    var isLoading = false
        private set

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val triggerDistance = 60 * resources.displayMetrics.density
    private var downY = 0f
    private var dragging = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore()
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        (child as? RecyclerView)?.addOnScrollListener(scrollListener)
    }

    private val content: View? get() = if (childCount > 0) getChildAt(0) else null

    fun setOnRefreshListener(listener: OnRefreshListener): SmartRefreshLayout = apply { refreshListener = listener }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener): SmartRefreshLayout = apply { loadMoreListener = listener }

    override fun setEnableRefresh(enabled: Boolean): SmartRefreshLayout = apply { enableRefresh = enabled }

    override fun setEnableLoadMore(enabled: Boolean): SmartRefreshLayout = apply { enableLoadMore = enabled }

    fun isEnableLoadMore(): Boolean = enableLoadMore

    fun isEnableRefresh(): Boolean = enableRefresh

    fun setNoMoreData(noMoreData: Boolean): SmartRefreshLayout = apply { this.noMoreData = noMoreData }

    /** Starts a refresh as if the list were pulled down; false when refresh is off or running. */
    fun autoRefresh(): Boolean {
        if (!enableRefresh || isRefreshing || isLoading) return false
        isRefreshing = true
        refreshListener?.onRefresh(this)
        return true
    }

    private fun loadMore(): Boolean {
        if (!enableLoadMore || noMoreData || isRefreshing || isLoading) return false
        isLoading = true
        loadMoreListener?.onLoadMore(this)
        return true
    }

    override fun finishRefresh(): SmartRefreshLayout = apply {
        isRefreshing = false
        noMoreData = false
    }

    override fun finishLoadMore(): SmartRefreshLayout = apply { isLoading = false }

    override fun finishLoadMoreWithNoMoreData(): SmartRefreshLayout = apply {
        isLoading = false
        noMoreData = true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                dragging = abs(dy) > touchSlop && canPull(dy)
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val dy = event.y - downY
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.y
            MotionEvent.ACTION_MOVE -> if (canPull(dy)) content?.translationY = dy / 2
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                content?.translationY = 0f
                if (event.actionMasked == MotionEvent.ACTION_UP && abs(dy) / 2 >= triggerDistance && canPull(dy)) {
                    if (dy > 0) autoRefresh() else loadMore()
                }
                dragging = false
            }
        }
        return true
    }

    private fun canPull(dy: Float): Boolean {
        val child = content ?: return false
        return if (dy > 0) enableRefresh && !child.canScrollVertically(-1)
        else enableLoadMore && !noMoreData && !child.canScrollVertically(1)
    }
}
