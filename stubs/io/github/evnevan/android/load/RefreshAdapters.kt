// Replacement of io.github.evnevan.android.load.RefreshAdapters (app framework, not served): the controller of a paged
// list: turns refresh and load-more on and off, finishes them and keeps the pager; ResponseSubscriber takes a page in.
package io.github.evnevan.android.load

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.LoadMoreAdapter
import io.github.evnevan.android.state.PageStateController
import io.github.evnevan.android.widget.PageState
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.IOException

class RefreshAdapters internal constructor() {

    val pager = Pager(1)

    private var refreshLayout: SmartRefreshLayout? = null
    private var footer: LoadMoreAdapter? = null
    private var refreshEnabled = false
    private val loadMoreEnabled = ObservableBoolean(false)

    init {
        pager.onMoved = { if (loadMoreEnabled.get() && pager.value != pager.defaultValue) footer?.setEnded(false) }
        loadMoreEnabled.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = applyLoadMoreEnabled()
        })
    }

    internal fun attach(refreshLayout: SmartRefreshLayout, footer: LoadMoreAdapter?) {
        this.refreshLayout = refreshLayout
        this.footer = footer
        refreshLayout.footerLoadsMore = footer != null
        refreshLayout.setEnableRefresh(refreshEnabled)
        applyLoadMoreEnabled()
    }

    private fun applyLoadMoreEnabled() {
        val enabled = loadMoreEnabled.get()
        val footer = footer
        refreshLayout?.setEnableLoadMore(enabled)
        if (footer != null) {
            footer.setEnabled(enabled)
            // Turned on after a page came in: more may follow until a page ends the list.
            if (enabled && pager.value != pager.defaultValue) footer.setEnded(false)
        }
    }

    /** Called by a pull to refresh: the list starts again from the first page. */
    internal fun onRefresh() {
        pager.reset()
        footer?.reset()
        refreshLayout?.setNoMoreData(false)
    }

    fun setRefreshEnabled(enabled: Boolean) {
        refreshEnabled = enabled
        refreshLayout?.setEnableRefresh(enabled)
    }

    fun setLoadMoreEnabled(enabled: Boolean) = loadMoreEnabled.set(enabled)

    fun loadMoreEnabled(): ObservableBoolean = loadMoreEnabled

    fun finishRefresh() {
        refreshLayout?.finishRefresh()
    }

    fun finishLoadMore() {
        footer?.finishLoading() ?: refreshLayout?.finishLoadMore()
    }

    /** The last page came in: load-more stops. */
    fun loadMoreEnd() {
        footer?.setEnded(true) ?: refreshLayout?.finishLoadMoreWithNoMoreData()
    }

    /** A page came in and more may follow. */
    fun loadMoreComplete() {
        footer?.setEnded(false) ?: refreshLayout?.setNoMoreData(false)
    }

    fun a(enabled: Boolean) = setRefreshEnabled(enabled)

    fun b(enabled: Boolean) = setLoadMoreEnabled(enabled)

    fun a(): ObservableBoolean = loadMoreEnabled()

    fun b(): Pager = pager

    fun d() = loadMoreComplete()

    fun e() = loadMoreEnd()

    fun f() = finishRefresh()

    /** Finishes whichever is running, refresh or load-more: the callers end a page with g() alone or with d()/e(). */
    fun g() {
        finishRefresh()
        finishLoadMore()
    }

    /**
     * Takes one page in: [a] updates the list, [d] tells whether it was the last page. An empty first page shows the
     * empty state, a failure the error state.
     */
    abstract class ResponseSubscriber<T : Any>(
        private val adapters: RefreshAdapters,
        private val pageState: PageStateController? = null
    ) : Observer<T> {

        /** Whether the response is empty, that is the last page. */
        abstract fun d(resp: T): Boolean

        /** The page is in the list: the pager moves on, or load-more ends with the last page. */
        open fun a(resp: T, pager: Pager) {
            if (d(resp)) {
                adapters.loadMoreEnd()
            } else {
                pager.next()
                adapters.loadMoreComplete()
            }
        }

        override fun onSubscribe(d: Disposable) {}

        override fun onNext(t: T) {
            val pager = adapters.pager
            // a page came in: pull to refresh and load-more are on (as the app's own observers do first on a reply)
            adapters.setRefreshEnabled(true)
            adapters.setLoadMoreEnabled(true)
            adapters.finishRefresh()
            adapters.finishLoadMore()
            pageState?.set(if (d(t) && pager.value == pager.defaultValue) PageState.NO_DATA else PageState.ORIGIN)
            a(t, pager)
        }

        override fun onError(e: Throwable) {
            adapters.setRefreshEnabled(true)
            adapters.setLoadMoreEnabled(true)
            adapters.finishRefresh()
            adapters.finishLoadMore()
            pageState?.set(if (e is IOException) PageState.NO_NETWORK else PageState.LOAD_ERROR)
        }

        override fun onComplete() {}
    }
}
