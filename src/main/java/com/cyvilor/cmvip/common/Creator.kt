/*
 * Records list settings and, on attach, builds a fresh ListCreator from them and the given
 * adapters, then binds it to the RecyclerView and refresh layout. Settings take effect only at the
 * next attach, so they must be set beforehand. loadController reads the adapters of the most
 * recent creator.
 */
package com.cyvilor.cmvip.common

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.ListCreator
import io.github.evnevan.android.adapter.LoadMoreAdapter
import io.github.evnevan.android.load.LoadListener
import io.github.evnevan.android.load.RefreshAdapters

/**
 * Keeps the settings of a paged list whose blocks are handed over whole on each attach; every attach binds a fresh
 * ListCreator with them, so a reload does not stack the blocks twice.
 */
class Creator(private val context: Context) {

    /**
     * Insertion-ordered; setting the same viewType again replaces its limit, e.g. (1, 5) then (1,
     * 10) leaves 10.
     */
    private val maxRecycledViews = LinkedHashMap<Int, Int>()
    private var loadMoreAdapterClass: Class<out LoadMoreAdapter>? = null
    private var refresh = false
    private var loadMore = false
    private var model: LoadListener? = null
    /**
     * A starting creator with nothing added or bound, so loadController before any attach returns
     * its adapters.
     */
    private var listCreator: ListCreator = ListCreator.with(context)

    fun setMaxRecycledViews(viewType: Int, max: Int) {
        maxRecycledViews[viewType] = max
    }

    fun setLoadMoreAdapterClass(cls: Class<out LoadMoreAdapter>) {
        loadMoreAdapterClass = cls
    }

    fun enableRefresh() {
        refresh = true
    }

    fun enableLoadMore() {
        loadMore = true
    }

    fun setModel(model: LoadListener) {
        this.model = model
    }

    fun attach(adapters: List<DelegateAdapter.Adapter<*>>, recyclerView: RecyclerView, refreshLayout: SmartRefreshLayout) {
        listCreator = ListCreator.with(context).apply {
            adapters.forEach { addAdapter(it) }
            maxRecycledViews.forEach { (viewType, max) -> setMaxRecycledViews(viewType, max) }
            loadMoreAdapterClass?.let { setLoadMoreAdapterClass(it) }
            model?.let { setOnLoadListener(it) }
            if (refresh) enableRefresh()
            if (loadMore) enableLoadMore()
            // Bound last, once every adapter and setting is in place.
            bind(recyclerView, refreshLayout)
        }
    }

    fun loadController(): RefreshAdapters = listCreator.adapters
}
