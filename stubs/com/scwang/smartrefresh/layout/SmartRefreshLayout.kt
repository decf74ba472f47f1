// Replacement of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout, not served): a layout
// around a list; pulling the list down past its top refreshes, pulling it up past its end (or scrolling it to its
// end) loads more, each through its listener until finished. A RefreshHeader child is shown above the list and
// told each step; a ClassicsFooter child says whether more is loading.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlin.math.abs
import kotlin.math.min

open class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), RefreshLayout {

    private var refreshListener: OnRefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    private var enableRefresh = true
    private var enableLoadMore = false
    /** Load-more was turned on or off by hand; setting a load-more listener turns it on otherwise. */
    private var manualLoadMore = false

    /** A load-more footer row in the list asks for the pages, so reaching the end here does not. */
    internal var footerLoadsMore = false
    private var noMoreData = false
    private var state = RefreshState.None

    private var header: RefreshHeader? = null
    private var footer: ClassicsFooter? = null
    private var content: View? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val triggerDistance = (60 * resources.displayMetrics.density).toInt()
    private var downY = 0f
    private var dragging = false

    val isRefreshing: Boolean get() = state == RefreshState.Refreshing
    val isLoading: Boolean get() = state == RefreshState.Loading

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore()
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        when (child) {
            is RefreshHeader -> {
                header = child
                (child.layoutParams as LayoutParams).gravity = Gravity.TOP
                // The kernel handed over has no methods, so the header cannot move the layout or
                // change its state through it, as the library's RefreshKernel lets it do.
                child.onInitialized(object : RefreshKernel {}, triggerDistance, triggerDistance * 3)
            }
            is ClassicsFooter -> {
                footer = child
                (child.layoutParams as LayoutParams).gravity = Gravity.BOTTOM
                child.visibility = View.GONE
            }
            else -> if (content == null) {
                content = child
                (child as? RecyclerView)?.addOnScrollListener(scrollListener)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        offsetContent(content?.translationY ?: 0f)
    }

    fun setOnRefreshListener(listener: OnRefreshListener): SmartRefreshLayout = apply { refreshListener = listener }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener): SmartRefreshLayout = apply {
        loadMoreListener = listener
        enableLoadMore = enableLoadMore || !manualLoadMore
    }

    override fun setEnableRefresh(enabled: Boolean): SmartRefreshLayout = apply { enableRefresh = enabled }

    override fun setEnableLoadMore(enabled: Boolean): SmartRefreshLayout = apply {
        enableLoadMore = enabled
        manualLoadMore = true
    }

    fun isEnableLoadMore(): Boolean = enableLoadMore

    fun setNoMoreData(noMoreData: Boolean): SmartRefreshLayout = apply {
        this.noMoreData = noMoreData
        footer?.show(isLoading, noMoreData)
    }

    /** Starts a refresh as if the list were pulled down; false when refresh is off or busy. */
    fun autoRefresh(): Boolean {
        if (!enableRefresh || isRefreshing || isLoading) return false
        moveTo(RefreshState.Refreshing)
        offsetContent(triggerDistance.toFloat())
        header?.onStartAnimator(this, triggerDistance, triggerDistance * 3)
        // The listener runs at once, inside this call; the library's autoRefresh first plays the
        // header's opening animation and calls onRefresh when that ends.
        refreshListener?.onRefresh(this)
        return true
    }

    private fun loadMore(): Boolean {
        if (!enableLoadMore || footerLoadsMore || noMoreData || state != RefreshState.None) return false
        moveTo(RefreshState.Loading)
        footer?.visibility = View.VISIBLE
        footer?.show(true, noMoreData)
        loadMoreListener?.onLoadMore(this)
        return true
    }

    override fun finishRefresh(): SmartRefreshLayout = apply {
        if (!isRefreshing) return@apply
        // The delay that onFinish returns goes unused, and the header hides and the list springs
        // back at once; the library waits that long and animates the close.
        header?.onFinish(this, true)
        noMoreData = false
        moveTo(RefreshState.None)
        offsetContent(0f)
    }

    override fun finishLoadMore(): SmartRefreshLayout = apply {
        if (!isLoading) return@apply
        moveTo(RefreshState.LoadFinish)
        moveTo(RefreshState.None)
        footer?.show(false, noMoreData)
        footer?.visibility = if (noMoreData) View.VISIBLE else View.GONE
    }

    override fun finishLoadMoreWithNoMoreData(): SmartRefreshLayout = apply {
        noMoreData = true
        finishLoadMore()
    }

    private fun moveTo(newState: RefreshState) {
        val old = state
        if (old == newState) return
        state = newState
        header?.onStateChanged(this, old, newState)
    }

    private fun offsetContent(offset: Float) {
        content?.translationY = offset
        header?.getView()?.let { it.translationY = offset - it.height }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                dragging = state == RefreshState.None && abs(dy) > touchSlop && canPull(dy)
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (state != RefreshState.None && !dragging) return false
        val dy = event.y - downY
        val pulled = abs(dy) / 2
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.y
            MotionEvent.ACTION_MOVE -> if (dy > 0 && canPull(dy)) {
                moveTo(if (pulled >= triggerDistance) RefreshState.ReleaseToRefresh else RefreshState.PullDownToRefresh)
                header?.onPulling(pulled / triggerDistance, pulled.toInt(), triggerDistance, triggerDistance * 3)
                offsetContent(min(pulled, triggerDistance * 3f))
            } else if (dy < 0 && canPull(dy)) {
                content?.translationY = -min(pulled, triggerDistance * 3f)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                val release = event.actionMasked == MotionEvent.ACTION_UP && pulled >= triggerDistance && canPull(dy)
                if (dy > 0) header?.onReleased(this, triggerDistance, triggerDistance * 3)
                if (release && dy > 0) {
                    autoRefresh()
                } else {
                    moveTo(RefreshState.None)
                    offsetContent(0f)
                    if (release) loadMore()
                }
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
