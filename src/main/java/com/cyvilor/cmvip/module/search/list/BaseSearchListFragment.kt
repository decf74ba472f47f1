/*
 * Generic search-result list screen: a subclass supplies the model, the sort layout and its view
 * setup, and the base wires them into a paged RecyclerView with pull-to-refresh and page-state
 * views. The view setup runs in a fixed order: create the model, inflate the sort stub, call
 * setupViews, build the creator, attach the adapter, then observe sort changes and the model's
 * empty event. A sort change runs a chain of calls on the creator and then starts an auto refresh.
 * The empty event scrolls the list back to the top after a delay. The loading, network-error and
 * empty views are added last and bound to the model's page state.
 */
package com.cyvilor.cmvip.module.search.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.sort.SortView
import com.cyvilor.cmvip.module.vlayout.BeeLoadMoreAdapter
import com.cyvilor.cmvip.module.vlayout.GoodListAdapter
import com.cyvilor.cmvip.module.vlayout.HomeRecommendGoodAdapter
import com.cyvilor.cmvip.module.vlayout.RecommendGoodsAdapter
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import io.github.evnevan.android.adapter.FastCommonListAdapter
import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.adapter.l
import io.github.evnevan.android.core.e_2
import io.github.evnevan.android.ext.b_2
import io.github.evnevan.android.utilities.i_2
import io.github.evnevan.android.widget.PageStateLayout

/**
 * M is bound to a model over some SortView so that model.sort can be bound to the inflated sort
 * layout.
 */
abstract class BaseSearchListFragment<M : AbstractSearchListModel<out SortView>> : e_2<ViewDataBinding>() {

    var keyword: String? = null
        /**
         * Only updateKeyword can set this, and subclasses may override it to react to a new
         * keyword; the value stays null until the first call.
         */
        private set

    lateinit var model: M

    open fun getLayoutId(): Int = R.layout.fragment_common_list
    val refreshLayout: SmartRefreshLayout by b_2(R.id.refreshLayout)
    val recyclerView: RecyclerView by b_2(R.id.recyclerView)
    val loadMoreview: ClassicsFooter by b_2(R.id.loadMoreLayout)
    val pageStateLayout: PageStateLayout by b_2(R.id.pageStateLayout)

    @LayoutRes
    protected abstract fun getSortLayoutId(): Int
    private val sortViewStub: ViewStub by b_2(R.id.sortViewStub)
    protected lateinit var sortLayout: View

    @CallSuper
    override fun a(container: View, bundle: Bundle?) {
        // The model must exist before anything below runs, because subclasses read it in
        // setupViews and initAdapter reads model.goodListAdapter.
        model = createModel()

        sortViewStub.setLayoutResource(getSortLayoutId())
        // Inflating replaces the stub in the hierarchy, so this can succeed only once per view;
        // the result is what model.sort later binds to.
        sortLayout = sortViewStub.inflate()

        loadMoreview.setPrimaryColor(context!!.resources.getColor(R.color.ui_colorDivider))
        setupViews()

        // creator must be assigned before initAdapter, which casts it, and before the sort
        // callback, which calls into it.
        creator = createCreator()
        initAdapter()
        observeModel(recyclerView, refreshLayout)

        // Each state view starts hidden and is both registered with pageStateLayout and added as
        // its child.
        var loadView = LayoutInflater.from(requireContext()).inflate(R.layout.include_loading_layout, pageStateLayout, false)
        loadView.visibility = View.GONE
        pageStateLayout.setMLoadingView(loadView)
        pageStateLayout.addView(loadView)

        loadView = LayoutInflater.from(requireContext()).inflate(R.layout.include_network_error, pageStateLayout, false)
        loadView.visibility = View.GONE
        pageStateLayout.setMNoNetwork(loadView)
        pageStateLayout.addView(loadView)

        loadView = LayoutInflater.from(requireContext()).inflate(R.layout.include_empty_data, pageStateLayout, false)
        loadView.visibility = View.GONE
        pageStateLayout.setMNoDataView(loadView)
        pageStateLayout.addView(loadView)
        // The same empty-data view is registered for both the no-data and the load-error states.
        pageStateLayout.setMLoadError(loadView)

        model.bindLayouts(refreshLayout, pageStateLayout)
        pageStateLayout.bindPageLayoutRefreshAction(model.pageState, KeywordLoadAction(this))
    }

    open fun updateKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun a(view: View?) {
        model.onLoad(creator.b(), creator.b().b())
    }

    private fun observeModel(recyclerView: RecyclerView, layout: SmartRefreshLayout) {
        model.sort.bind(sortLayout, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                creator.apply {
                    // This runs before autoRefresh, so the refresh starts from whatever state this
                    // chain leaves the creator in.
                    b().b().c()
                }
                layout.autoRefresh()
            }
        })

        val handler = i_2()
        model.emptyEvent.observe(this, DelayedScrollObserver<Any>(handler, recyclerView))
    }

    lateinit var creator: l

    override fun c(): Int = getLayoutId()

    /**
     * The default of 2 is passed as the last constructor argument of whichever list adapter
     * initAdapter builds.
     */
    open fun getPageSize(): Int = 2

    open fun getAdapterClass(): Class<out h_2> = GoodListAdapter::class.java

    protected open fun createCreator(): l {
        return l.with(b())
    }

    abstract fun createModel(): M

    abstract fun setupViews()

    protected open fun initAdapter() {
        // The match is on the exact class, not subclasses: GoodListAdapter builds a
        // GoodListAdapter, HomeRecommendGoodAdapter builds a RecommendGoodsAdapter, and any other
        // class throws.
        val adapter = when (getAdapterClass()) {
            GoodListAdapter::class.java -> {
                GoodListAdapter(model.goodListAdapter, null, getPageSize())
            }
            HomeRecommendGoodAdapter::class.java -> {
                RecommendGoodsAdapter(model.goodListAdapter, null, getPageSize())
            }
            else -> {
                throw IllegalArgumentException("not support ${getAdapterClass().name} adapter")
            }
        }

        // This throws ClassCastException if createCreator is overridden to return something that
        // is not a FastCommonListAdapter.
        val fastAdapter = creator as FastCommonListAdapter
        fastAdapter.a(adapter)
        fastAdapter.a(18, 20)
        fastAdapter.a(10001, 1)
        fastAdapter.b(model)
        fastAdapter.b(BeeLoadMoreAdapter::class.java)
        fastAdapter.e()
        fastAdapter.a(recyclerView, refreshLayout)
    }
}
