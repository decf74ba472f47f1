// Replacement of io.github.evnevan.android.adapter.ListCreator (app framework, not served): builds a paged list on a
// RecyclerView (vlayout VirtualLayoutManager + DelegateAdapter) and a SmartRefreshLayout, and hands its pages to a
// LoadListener through its RefreshAdapters controller.
package io.github.evnevan.android.adapter

import android.content.Context
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.load.LoadListener
import io.github.evnevan.android.load.RefreshAdapters

open class ListCreator protected constructor(val context: Context) {

    val adapters = RefreshAdapters()

    private val subAdapters = mutableListOf<DelegateAdapter.Adapter<*>>()
    private val maxRecycledViews = mutableMapOf<Int, Int>()
    private var loadMoreAdapterClass: Class<out LoadMoreAdapter>? = null
    private var listener: LoadListener? = null
    private var refresh = false
    private var loadMore = false

    fun addAdapter(adapter: DelegateAdapter.Adapter<*>) {
        subAdapters.add(adapter)
    }

    fun setMaxRecycledViews(viewType: Int, max: Int) {
        maxRecycledViews[viewType] = max
    }

    fun setLoadMoreAdapterClass(cls: Class<out LoadMoreAdapter>) {
        loadMoreAdapterClass = cls
    }

    fun setOnLoadListener(listener: LoadListener) {
        this.listener = listener
        adapters.pager.defaultValue = listener.defaultValue()
        adapters.pager.reset()
    }

    fun enableRefresh() {
        refresh = true
    }

    fun enableLoadMore() {
        loadMore = true
    }

    fun bind(recyclerView: RecyclerView, refreshLayout: SmartRefreshLayout) {
        val layoutManager = VirtualLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        val pool = RecyclerView.RecycledViewPool()
        maxRecycledViews.forEach { (type, max) -> pool.setMaxRecycledViews(type, max) }
        recyclerView.setRecycledViewPool(pool)

        val delegateAdapter = DelegateAdapter(layoutManager, false)
        val footer = loadMoreAdapterClass
            ?.getConstructor(Context::class.java, RecyclerView::class.java)
            ?.newInstance(context, recyclerView)
            ?.also { it.loader = ::loadPage }
        delegateAdapter.setAdapters(subAdapters + listOfNotNull(footer))
        recyclerView.adapter = delegateAdapter

        refreshLayout.setOnRefreshListener {
            adapters.onRefresh()
            loadPage()
        }
        refreshLayout.setOnLoadMoreListener { loadPage() }
        adapters.attach(refreshLayout, footer)
        adapters.setRefreshEnabled(refresh)
        adapters.setLoadMoreEnabled(loadMore)
    }

    private fun loadPage() {
        listener?.onLoad(adapters, adapters.pager)
    }

    fun a(adapter: DelegateAdapter.Adapter<*>) = addAdapter(adapter)

    fun a(viewType: Int, max: Int) = setMaxRecycledViews(viewType, max)

    fun b(cls: Class<out LoadMoreAdapter>) = setLoadMoreAdapterClass(cls)

    fun b(listener: LoadListener) = setOnLoadListener(listener)

    fun d() = enableRefresh()

    fun e() = enableLoadMore()

    fun a(recyclerView: RecyclerView, refreshLayout: SmartRefreshLayout) = bind(recyclerView, refreshLayout)

    fun b(): RefreshAdapters = adapters

    companion object {
        @JvmStatic
        fun with(context: Context): FastCommonListAdapter = FastCommonListAdapter(context)

        @JvmStatic
        fun with(context: Context, items: ObservableList<Any>): FastMultiTypeListAdapter =
            FastMultiTypeListAdapter(context, items)

        @JvmStatic
        fun a(context: Context): FastCommonListAdapter = with(context)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun a(context: Context, items: ObservableList<*>): FastMultiTypeListAdapter =
            with(context, items as ObservableList<Any>)
    }
}

class FastCommonListAdapter internal constructor(context: Context) : ListCreator(context)

class FastMultiTypeListAdapter internal constructor(context: Context, items: ObservableList<Any>) :
    ListCreator(context) {

    private val multiTypeAdapter = MultiTypeAdapter(items)

    init {
        addAdapter(multiTypeAdapter)
    }

    fun a(delegate: MultiTypeAdapter.ItemDelegate<*>) = multiTypeAdapter.addDelegate(delegate)
}
