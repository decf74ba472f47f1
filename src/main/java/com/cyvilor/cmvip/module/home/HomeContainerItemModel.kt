/*
 * Holds the bindable lists and fields for one home tab and fills them through HomeService when the
 * loading framework calls onLoad. pid picks the path: pid 1 fetches featured goods for every page
 * and, on the first page, also markets, categories, banners and goods per category; any other pid
 * fetches category detail with goods first, then plain goods pages. Each request passes through
 * the lifecycle transformer bound to this model and is handed to an observer that receives this
 * model. bindViews must run before onLoad for a pid other than 1, because that path reads
 * refreshLayout.
 */
package com.cyvilor.cmvip.module.home

import android.app.Application
import androidx.databinding.ObservableBoolean
import com.cyvilor.cmvip.data.entity.home.BannerItem
import com.cyvilor.cmvip.data.entity.home.BeeBroadCast
import com.cyvilor.cmvip.data.entity.home.Category
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import com.cyvilor.cmvip.data.entity.home.HomeListCategoryItem
import com.cyvilor.cmvip.data.entity.home.MarketItem
import com.cyvilor.cmvip.data.remote.HomeService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.module.sort.CommonSort
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import io.github.evnevan.android.load.Pager as b_2
import io.github.evnevan.android.load.LoadListener as c_2
import io.github.evnevan.android.load.RefreshAdapters as f_2
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.android.widget.PageState as h_2
import io.github.evnevan.android.collections.DiffObservableList

/**
 * 首页最小数据单元
 *
 * 包含首页所有的数据
 */
class HomeContainerItemModel(owner: androidx.lifecycle.LifecycleOwner) :
    LifeCycleViewModule(io.github.evnevan.android.ComponentManager.a().applicationContext as Application, owner), c_2 {

    /**
     * Set only in bindViews and declared lateinit, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Built in bindViews from the given layout and starting page state, together with
     * refreshLayout.
     */
    lateinit var pageStateObservable: io.github.evnevan.android.state.PageStateController
    var loading: Boolean = false
    var displayState: Int = 0
    var pid: Int = 0
        set(value) {
            // Stored before the check so isFirstPage tests the new pid, not the old one; each
            // assignment of a pid other than 1 hands ten fresh blank Category objects to
            // categories, while pid 1 leaves categories untouched.
            field = value

            // 非精选页先填充10个占位类目
            if (!isFirstPage()) {
                val randomCategories = mutableListOf<Category>()
                repeat(10) {
                    randomCategories.add(Category())
                }
                categories.a(randomCategories)
            }
        }

    /**
     * Created from the NetworkManager component on first access, then reused for every later
     * request from this model.
     */
    internal val homeService: HomeService by lazy {
        io.github.evnevan.android.ext.ComponentExt.getComponent(io.github.evnevan.pomelo.NetworkManager::class.java).create(HomeService::class.java)
    }

    var onRetry: (() -> Unit)? = null

    /**
     * Its sortMode and sortType are read while each goods request is built, so a change takes
     * effect from the next request.
     */
    val sortState = CommonSort()

    /**
     * 是否正在加载
     */
    val loadingState = ObservableBoolean(false)
    val banners: DiffObservableList<BannerItem> =
        DiffObservableList(BannerDiffCallback())
    val categories: DiffObservableList<Category> =
        DiffObservableList(CategoryDiffCallback())
    val goods: DiffObservableList<GoodListItem> =
        DiffObservableList(GoodListItemDiffCallback())
    val markets: DiffObservableList<MarketItem> =
        DiffObservableList(MarketItemDiffCallback())
    val bannerItems = androidx.databinding.ObservableField<BannerItem>()
    val noticeText = androidx.databinding.ObservableField<String>()
    val broadcasts: DiffObservableList<BeeBroadCast> =
        DiffObservableList(BeeBroadCastDiffCallback())
    val homeListCategories: DiffObservableList<HomeListCategoryItem> =
        DiffObservableList(HomeListCategoryItemDiffCallback())
    val goodsByCategory: androidx.collection.ArrayMap<String, androidx.databinding.ObservableList<GoodListItem>> = androidx.collection.ArrayMap()

    /**
     * 加载首页商品信息
     */
    private fun loadGoodsPage(adapters: f_2, pager: b_2) {
        // zip emits only after both calls answer, giving DetailListCombiner the detail result
        // first and the goods page second, in list order; an error from either call fails the
        // combined load.
        Observable.zip(listOf(
            homeService.getCategoryDetail(
                NetworkServiceProvider.requestParams(
                    "pid" to pid
                )
            ),
            homeService.getCategoryGoods(
                NetworkServiceProvider.requestParams(
                    "pid" to pid,
                    "sort_mode" to sortState.sortMode.get(),
                    "sort_type" to sortState.sortType.get(),
                    "pagesize" to 10,
                    "pageno" to pager.b()
                )
            )
        ), DetailListCombiner)
            .compose(NetworkServiceProvider.lifecycleTransformer(this))
            .subscribe(CategoryDetailObserver(this, adapters, pager))
    }

    private fun loadMoreGoods(adapters: f_2, pager: b_2) {

        // Requests one page of 10 goods with pager.b() as pageno, so a pager.b() of 3 sends pageno
        // 3 with the current sort values.
        homeService.getCategoryGoods(
            NetworkServiceProvider.requestParams(
                "pid" to pid,
                "sort_mode" to sortState.sortMode.get(),
                "sort_type" to sortState.sortType.get(),
                "pagesize" to 10,
                "pageno" to pager.b()
            )
        ).compose(NetworkServiceProvider.lifecycleTransformer(this))
            .subscribe(GoodsPageObserver(this, adapters, adapters))
    }

    override fun defaultValue(): Any {
        return 1
    }

    /**
     * 加载数据
     *
     * @param adapters 要加载数据的adapter
     * @param pager 当前的页面数据
     */
    override fun onLoad(adapters: f_2, pager: b_2) {
        // With pid 1 the featured goods load on every call; the extra sections load only when
        // pager.b() equals pager.a(), and any other page clears loadingState.
        if (pid == 1) {
            loadFeatured(adapters, pager)
            if (pager.b() == pager.a()) {
                loadingState.set(true)
                loadMarkets()
                loadCategories()
                loadBanners()
                loadGoodsByCategory()
            } else {
                loadingState.set(false)
            }
        } else {
            //第一次加载数据
            if (pager.b() == pager.a()) {
                loadGoodsPage(adapters, pager)
                // This pairs with setEnableLoadMore(false) in GoodsPageObserver, which runs when a returned
                // page is empty.
                refreshLayout.setEnableLoadMore(true)
                loadingState.set(true)
            } else {
                // More goods load only while load-more is on in refreshLayout. Otherwise this call
                // requests nothing and leaves loadingState unchanged.
                if (refreshLayout.isEnableLoadMore()) {
                    loadMoreGoods(adapters, pager)
                    loadingState.set(false)
                }
            }
        }
    }

    /**
     * 是否是第一页
     */
    fun isFirstPage(): Boolean {
        // Same test as onLoad's pid == 1 branch; the pid setter relies on it to skip placeholders.
        return pid == 1
    }

    private fun loadCategories() {
        homeService.getCategories(NetworkServiceProvider.requestParams())
            .compose(NetworkServiceProvider.lifecycleTransformer(this))
            .subscribe(MarketingSectionObserver(this))
    }

    fun loadBanners() {
        homeService.getBanners(NetworkServiceProvider.requestParams())
            .compose(NetworkServiceProvider.lifecycleTransformer(this))
            .subscribe(BannerObserver(this))
    }

    fun loadGoodsByCategory() {
        //重新初始化
        val types = arrayListOf<HomeListCategoryItem>()
        homeService.getGoodsCategories(NetworkServiceProvider.requestParams())
            .compose(NetworkServiceProvider.lifecycleTransformer(this))
            .flatMap(CategoryListMapper(this, types))
            .flatMap(CategoryGoodsLoader(this))
            .collect(EmptyGoodsListFactory, PairCollector)
            .map(GoodsListMapper)
            .subscribe(
                GoodsListConsumer(this, types),
                ErrorLogger
            )
    }

    fun loadMarkets() {
        homeService.getMarkets(NetworkServiceProvider.requestParams())
            .compose(NetworkServiceProvider.lifecycleTransformer(this))
            .subscribe(BeeBroadcastObserver(this))
    }

    /**
     * Sets both lateinit fields; calling it again replaces them with the new views.
     */
    fun bindViews(pageStateLayout: PageStateLayout, smartRefreshLayout: SmartRefreshLayout, pageState: h_2) {
        pageStateObservable = io.github.evnevan.android.state.PageStateController(pageStateLayout, pageState)
        refreshLayout = smartRefreshLayout
    }

    /**
     * Sends only page size 10 and pageno from pager.b(), with no pid or sort values, and reports
     * through the same observer class as loadMoreGoods.
     */
    fun loadFeatured(adapters: f_2, pager: b_2) {
        homeService.getFeaturedGoods(NetworkServiceProvider.requestParams(
            "pagesize" to 10,
            "pageno" to pager.b()
        ))
            .compose(NetworkServiceProvider.lifecycleTransformer(this))
            .subscribe(GoodsPageObserver(this, adapters, adapters))
    }
}
