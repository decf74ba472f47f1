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
import e.a.r
import io.github.evnevan.android.c.b_2
import io.github.evnevan.android.c.c_2
import io.github.evnevan.android.c.f_2
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.android.widget.h_2

/**
 * 首页最小数据单元
 *
 * 包含首页所有的数据
 */
class HomeContainerItemModel(owner: androidx.lifecycle.k) :
    LifeCycleViewModule(io.github.evnevan.android.c_2.a().applicationContext as Application, owner), c_2 {

    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var pageStateObservable: io.github.evnevan.android.b.b_2
    var loading: Boolean = false
    var pid: Int = 0
        set(value) {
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
     * The service is built on first use, not when the model is created.
     */
    private val homeService: HomeService by lazy {
        io.github.evnevan.android.ext.a_2.a(io.github.evnevan.pomelo.b_2::class.java).a(HomeService::class.java)
    }

    var onRetry: (() -> Unit)? = null

    val sortState = CommonSort()

    /**
     * 是否正在加载
     */
    val loadingState = ObservableBoolean(false)
    val banners: io.github.evnevan.android.a.b_2<BannerItem> =
        io.github.evnevan.android.a.b_2(BannerDiffCallback())
    val categories: io.github.evnevan.android.a.b_2<Category> =
        io.github.evnevan.android.a.b_2(CategoryDiffCallback())
    val goods: io.github.evnevan.android.a.b_2<GoodListItem> =
        io.github.evnevan.android.a.b_2(GoodListItemDiffCallback())
    val markets: io.github.evnevan.android.a.b_2<MarketItem> =
        io.github.evnevan.android.a.b_2(MarketItemDiffCallback())
    val bannerItems = androidx.databinding.q<BannerItem>()
    val noticeText = androidx.databinding.q<String>()
    val broadcasts: io.github.evnevan.android.a.b_2<BeeBroadCast> =
        io.github.evnevan.android.a.b_2(BeeBroadCastDiffCallback())
    val homeListCategories: io.github.evnevan.android.a.b_2<HomeListCategoryItem> =
        io.github.evnevan.android.a.b_2(HomeListCategoryItemDiffCallback())
    val goodsByCategory: b.a.b_2<String, androidx.databinding.t<GoodListItem>> = b.a.b_2()

    /**
     * 加载首页商品信息
     */
    private fun loadGoodsPage(adapters: f_2, pager: b_2) {
        // Category detail and a goods page are requested together and merged by
        // DetailListCombiner, so CategoryDetailObserver receives both at once.
        r.a(listOf(
            homeService.getCategoryDetail(
                NetworkServiceProvider.requestParams(
                    "pid" to pid
                )
            ),
            homeService.getCategoryGoods(
                NetworkServiceProvider.requestParams(
                    "pid" to pid,
                    "sort_mode" to sortState.sortMode.f(),
                    "sort_type" to sortState.sortType.f(),
                    "pagesize" to 10,
                    "pageno" to pager.b()
                )
            )
        ), DetailListCombiner)
            .a(NetworkServiceProvider.lifecycleTransformer(this))
            .a(CategoryDetailObserver(this, adapters, pager))
    }

    private fun loadMoreGoods(adapters: f_2, pager: b_2) {

        // Later pages request goods only. They use the same pid, sort mode, sort type and page
        // size of 10 as the first load.
        homeService.getCategoryGoods(
            NetworkServiceProvider.requestParams(
                "pid" to pid,
                "sort_mode" to sortState.sortMode.f(),
                "sort_type" to sortState.sortType.f(),
                "pagesize" to 10,
                "pageno" to pager.b()
            )
        ).a(NetworkServiceProvider.lifecycleTransformer(this))
            .a(GoodsPageObserver(this, adapters, adapters))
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
        // Pid 1 is the featured page, the same test as isFirstPage. Featured goods load for every
        // page. Markets, categories, banners and per-category goods load only on the first page.
        if (pid == 1) {
            loadFeatured(adapters, pager)
            if (pager.b() == pager.a()) {
                loadingState.a(true)
                loadMarkets()
                loadCategories()
                loadBanners()
                loadGoodsByCategory()
            } else {
                loadingState.a(false)
            }
        } else {
            //第一次加载数据
            if (pager.b() == pager.a()) {
                loadGoodsPage(adapters, pager)
                // This pairs with e(false) in GoodsResponseObserver, which runs when a returned
                // page is empty.
                refreshLayout.e(true)
                loadingState.a(true)
            } else {
                // More goods load only while refreshLayout.a() is true. Otherwise this call
                // requests nothing and leaves loadingState unchanged.
                if (refreshLayout.a()) {
                    loadMoreGoods(adapters, pager)
                    loadingState.a(false)
                }
            }
        }
    }

    /**
     * 是否是第一页
     */
    fun isFirstPage(): Boolean {
        return pid == 1
    }

    private fun loadCategories() {
        homeService.getCategories(NetworkServiceProvider.requestParams())
            .a(NetworkServiceProvider.lifecycleTransformer(this))
            .a(MarketingSectionObserver(this))
    }

    fun loadBanners() {
        homeService.getBanners(NetworkServiceProvider.requestParams())
            .a(NetworkServiceProvider.lifecycleTransformer(this))
            .a(BannerObserver(this))
    }

    fun loadGoodsByCategory() {
        //重新初始化
        var types = mutableListOf<GoodListItem>()
        homeService.getGoodsCategories(NetworkServiceProvider.requestParams())
            .a(NetworkServiceProvider.lifecycleTransformer(this))
            .a(CategoryListMapper(this, types))
            .a(GoodsListPagingObserverLoader(this))
            .a(EmptyGoodsListFactory, PairCollector)
            .a(GoodsListMapper)
            .a(
                GoodsListConsumer(this, types),
                ErrorLogger
            )
    }

    fun loadMarkets() {
        homeService.getMarkets(NetworkServiceProvider.requestParams())
            .a(NetworkServiceProvider.lifecycleTransformer(this))
            .a(BeeBroadcastObserver(this))
    }

    /**
     * This must run before any load that uses pageStateObservable or refreshLayout. Both are
     * lateinit and throw if read before assignment.
     */
    fun bindViews(pageStateLayout: PageStateLayout, smartRefreshLayout: SmartRefreshLayout, pageState: h_2) {
        pageStateObservable = io.github.evnevan.android.b.b_2(pageStateLayout, pageState)
        refreshLayout = smartRefreshLayout
    }

    fun loadFeatured(adapters: f_2, pager: b_2) {
        // Featured goods take pageno from the pager, with a fixed page size of 10.
        homeService.getFeaturedGoods(NetworkServiceProvider.requestParams(
            "pagesize" to 10,
            "pageno" to pager.b()
        ))
            .a(NetworkServiceProvider.lifecycleTransformer(this))
            .a(FeaturedGoodsObserver(this, adapters, adapters))
    }
}
