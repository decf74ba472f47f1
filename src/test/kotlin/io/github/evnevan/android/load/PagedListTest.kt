/*
 * Builds a paged list from the evnevan library by hand: a SmartRefreshLayout holding a
 * RecyclerView, inside a PageStateLayout, wired by ListCreator to the Rows adapter, the Footer
 * load-more adapter and the Source loader. Source answers each page at once with pageSizes[page]
 * items (PAGE if unset), or fails with failure. PageObserver replaces items or appends to them,
 * then hands on to the base subscriber. The tests load the first page, scroll to the end or pull
 * down, and then read requested, items, the pager and the state views.
 */
package io.github.evnevan.android.load

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.BaseDelegateAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.adapter.ListCreator
import io.github.evnevan.android.adapter.LoadMoreAdapter
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.databinding.ListObserverAdapter
import io.github.evnevan.android.state.PageStateController
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class PagedListTest {

    /**
     * Rows listens to this list, so every update reaches the RecyclerView.
     */
    private val items = DiffObservableList<String>()
    /**
     * Reply size per page. A page with no entry gets a full page of PAGE items.
     */
    private val pageSizes = mutableMapOf<Int, Int>()
    /**
     * Every pager value Source was asked to load, in call order.
     */
    private val requested = mutableListOf<Any>()
    /**
     * While set, every load fails with this instead of returning items.
     */
    private var failure: Throwable? = null
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var pageStateLayout: PageStateLayout
    private lateinit var pageState: PageStateController
    private lateinit var creator: ListCreator

    /**
     * Load-more adapter whose a() returns android's simple_list_item_1 layout.
     */
    class Footer(context: Context, recyclerView: RecyclerView) : LoadMoreAdapter(recyclerView, null, false) {
        override fun a(): Int = android.R.layout.simple_list_item_1
    }

    inner class Rows : BaseDelegateAdapter(1) {
        init {
            items.addOnListChangedCallback(ListObserverAdapter(this))
        }

        override fun getItemCount() = items.size
        /**
         * Each row is 200 pixels high, so the 800-pixel list shows four rows and a page of ten
         * overflows it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BaseViewHolder(TextView(parent.context).apply { id = android.R.id.text1; height = 200 })

        override fun render(holder: BaseViewHolder, position: Int) = holder.setText(android.R.id.text1, items[position])
    }

    inner class PageObserver(adapters: RefreshAdapters) :
        RefreshAdapters.ResponseSubscriber<List<String>>(adapters, pageState) {
        /**
         * True when the reply holds fewer than PAGE items, for example 3 of 10 in the short-page
         * test, which relies on this to stop loading.
         */
        override fun d(resp: List<String>) = resp.size < PAGE

        override fun a(resp: List<String>, pager: Pager) {
            // When pager.b() equals pager.a() the reply replaces items, otherwise it is appended.
            // The refresh test shows page 1 taking the replace path and dropping the second page's
            // rows.
            items.update(if (pager.b() == pager.a()) resp else items + resp)
            super.a(resp, pager)
        }
    }

    inner class Source : LoadListener {
        /**
         * Pages are numbered from 1, and after the pager is reset the first request made is for 1.
         */
        override fun defaultValue(): Any = 1
        override fun onLoad(adapters: RefreshAdapters, pager: Pager) {
            requested += pager.value
            val page = pager.value as Int
            // Observable.just and Observable.error emit as soon as they are subscribed, so the
            // reply is handled before onLoad returns, and tests can check right after a load.
            val source = failure?.let { Observable.error<List<String>>(it) }
                ?: Observable.just(List(pageSizes[page] ?: PAGE) { "item $page.$it" })
            source.subscribe(PageObserver(adapters))
        }
    }

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        pageStateLayout = PageStateLayout(activity)
        refreshLayout = SmartRefreshLayout(activity)
        recyclerView = RecyclerView(activity)
        refreshLayout.addView(recyclerView)
        pageStateLayout.addView(refreshLayout)
        // The empty, error and no-network views are plain Views, and the tests read only their
        // visibility.
        pageStateLayout.mNoDataView = View(activity).also { pageStateLayout.addView(it) }
        pageStateLayout.mLoadError = View(activity).also { pageStateLayout.addView(it) }
        pageStateLayout.mNoNetwork = View(activity).also { pageStateLayout.addView(it) }
        activity.setContentView(pageStateLayout)
        // Starts in LOADING, and the subscriber moves it to the state each test checks.
        pageState = PageStateController(pageStateLayout, PageState.LOADING)
        creator = ListCreator.with(activity).apply {
            addAdapter(Rows())
            setLoadMoreAdapterClass(Footer::class.java)
            setOnLoadListener(Source())
            enableRefresh()
            enableLoadMore()
            bind(recyclerView, refreshLayout)
        }
    }

    private fun firstLoad() {
        // Resets the pager and calls Source directly, so the first page loads without any refresh
        // gesture.
        creator.adapters.pager.reset()
        Source().onLoad(creator.adapters, creator.adapters.pager)
        settle()
    }

    private fun scrollToEnd() {
        // Jumping to the last item lets the load-more path see the end of the list and ask for the
        // next page.
        recyclerView.scrollToPosition(recyclerView.adapter!!.itemCount - 1)
        settle()
    }

    private fun pullDown() {
        recyclerView.scrollToPosition(0)
        settle()
        // The events share one down time and step 16 ms apart. The finger goes from y 100 to 500,
        // a 400-pixel pull, and lifts there to release the refresh.
        var time = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 300f,
            MotionEvent.ACTION_MOVE to 500f, MotionEvent.ACTION_UP to 500f)) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 200f, y, 0))
            time += 16
        }
        settle()
    }

    private fun settle() {
        // Measures and lays out the list at 480 by 800 and drains the main looper three times,
        // since one pass can post work, such as a next page, whose rows need another layout.
        repeat(3) {
            recyclerView.measure(
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
            )
            recyclerView.layout(0, 0, 480, 800)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun twoPagesThenRefreshStartsFromTheFirstPageAgain() {
        firstLoad()
        scrollToEnd()
        assertEquals(listOf<Any>(1, 2), requested)
        assertEquals(2 * PAGE, items.size)
        // Both pages are loaded and the pager has moved past them to 3.
        assertEquals(3, creator.adapters.pager.value)

        pullDown()
        assertEquals(listOf<Any>(1, 2, 1), requested)
        assertEquals(PAGE, items.size)
        // The pull reloads page 1, which replaces twenty rows with ten, and the pager moves on to
        // 2.
        assertEquals(2, creator.adapters.pager.value)
        assertEquals(View.GONE, pageStateLayout.mNoDataView!!.visibility)
    }

    @Test
    fun emptyFirstPageShowsEmptyStateAndFailureShowsErrorState() {
        // A zero-item first page is both short and empty, so the no-data view shows.
        pageSizes[1] = 0
        firstLoad()
        assertEquals(View.VISIBLE, pageStateLayout.mNoDataView!!.visibility)

        failure = IllegalStateException("500")
        // With failure set, each refresh fails. IllegalStateException brings up the error view and
        // IOException the no-network view.
        refreshLayout.autoRefresh()
        assertEquals(View.VISIBLE, pageStateLayout.mLoadError!!.visibility)

        failure = IOException("offline")
        refreshLayout.autoRefresh()
        assertEquals(View.VISIBLE, pageStateLayout.mNoNetwork!!.visibility)
    }

    @Test
    fun loadMoreEndsWhenAPageComesBackShort() {
        // Page 2 returns 3 items, fewer than PAGE, so loading more stops and the second scroll to
        // the end asks for nothing.
        pageSizes[2] = 3
        firstLoad()
        scrollToEnd()
        assertEquals(listOf<Any>(1, 2), requested)
        assertEquals(PAGE + 3, recyclerView.adapter!!.itemCount)

        scrollToEnd()
        assertEquals(listOf<Any>(1, 2), requested)
    }

    companion object {
        /**
         * Full page size. Any reply below it ends paging.
         */
        const val PAGE = 10
    }
}
