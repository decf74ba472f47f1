/*
 * Drives the featured home tab as a LoadListener: onLoad decides whether a load refreshes zones or
 * fetches the next goods page for the current tagId. The class exposes goodsResponse, zones and
 * loadingObservable through getters. bindViews must run before onLoad or before loadZoneGoods with
 * adapters, since both touch the lateinit refreshLayout. The requesting flag allows at most one
 * goods-page request from onLoad at a time; it is set here and cleared only through setRequesting.
 */
package com.cyvilor.cmvip.module.home

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmvip.api.HomeApi
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.GoodsResponse
import com.cyvilor.cmvip.data.entity.Zone
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.load.Pager as b_2
import io.github.evnevan.android.load.RefreshAdapters as f_2
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.android.widget.PageState as h_2
import io.github.evnevan.android.state.PageStateController

/**
 * Featured home tab; also implements LoadListener, where defaultValue hands back the Int 1.
 */
class HomeFeaturedModel(
    owner: LifecycleOwner
) : LifeCycleViewModule(
    io.github.evnevan.android.ComponentManager.CONTEXT.applicationContext as Application,
    owner
), io.github.evnevan.android.load.LoadListener {

    lateinit var pageStateObservable: PageStateController

    /**
     * Assigned in bindViews. Reading it earlier throws UninitializedPropertyAccessException, and
     * getRefreshLayout, later-page onLoad calls and loadZoneGoods with adapters all read it.
     */
    private lateinit var refreshLayout: SmartRefreshLayout

    /**
     * True from the moment a goods page is requested until setRequesting(false) is called; while
     * it is true, later-page onLoad calls do nothing.
     */
    private var requesting = false

    private val goodsResponse = MutableLiveData<GoodsResponse>()

    private val zones = MutableLiveData<List<Zone>>()

    private val loadingObservable = ObservableBoolean(false)

    /**
     * Tag sent with each goods-page request; it stays "0" until setTagId changes it.
     */
    private var tagId: String = "0"

    private val homeServiceDelegate = lazy(PrimaryApiServiceProvider)

    fun setTagId(tagId: String) {
        this.tagId = tagId
    }

    override fun defaultValue(): Any {
        return 1
    }

    fun getGoodsResponse(): MutableLiveData<GoodsResponse> {
        return goodsResponse
    }

    fun getRefreshLayout(): SmartRefreshLayout {
        return refreshLayout
    }

    fun getZones(): MutableLiveData<List<Zone>> {
        return zones
    }

    fun getLoadingObservable(): ObservableBoolean {
        return loadingObservable
    }

    override fun onLoad(adapters: f_2, pager: b_2) {
        // the first page reloads the zones, later pages load the goods of the current tag one request at a time
        if (pager.b() == pager.a()) {
            // loadingObservable becomes true on a first-page load and false when a later page
            // starts; only these two lines in this class change it.
            loadingObservable.set(true)
            loadZoneGoods(ids = "1,2,3,4,5,6,7", adapters = adapters)
        } else {
            if (!requesting) {
                // When load-more is off on refreshLayout nothing is requested and requesting stays false,
                // so a later onLoad can try again.
                if (refreshLayout.isEnableLoadMore()) {
                    requesting = true
                    loadingObservable.set(false)
                    loadGoodsPage(adapters = adapters, pager = pager, tagId = tagId)
                }
            }
        }
    }

    fun setRequesting(requesting: Boolean) {
        this.requesting = requesting
    }

    fun bindViews(
        pageStateLayout: PageStateLayout,
        smartRefreshLayout: SmartRefreshLayout,
        pageState: h_2
    ) {
        pageStateObservable = PageStateController(pageStateLayout, pageState)
        this.refreshLayout = smartRefreshLayout
    }

    fun loadZoneGoods(
        ids: String,
        adapters: f_2? = null,
        callback: (() -> Unit)? = null
    ) {
        // The token is read at call time rather than kept in this model.
        val token = RealmUserManager.getInstance()
            .getUserInfo()
            .token
        // Without adapters, the response goes to ZoneResponseCallback with the optional callback
        // and load-more is left alone. With adapters, load-more is switched back on first, undoing
        // any earlier disable, and ZoneResponseObserver gets the same adapters twice.
        val observer = if (adapters == null) {
            ZoneResponseCallback(this, callback)
        } else {
            refreshLayout.setEnableLoadMore(true)
            ZoneResponseObserver(this, adapters, adapters)
        }
        getHomeService().requestZones(
            NetworkServiceProvider.getParamsObject(
                "tag_zone_ids" to ids,
                "token" to token
            )
        )
            .observeOn(io.github.evnevan.android.utilities.ThreadPools.MAIN.scheduler())
            .compose(d())
            .subscribe(observer)
    }

    /**
     * Requests page pager.b() of the tag's goods, 8 per page in desc order by default, and hands
     * the response to GoodsResponseObserver along with this model and the adapters.
     */
    private fun loadGoodsPage(
        adapters: f_2,
        pager: b_2,
        tagId: String,
        pageSize: Int = 8,
        sortMode: String = "default",
        sortType: String = "desc"
    ) {
        val token = RealmUserManager.getInstance()
            .getUserInfo()
            .token
        getHomeService().requestTagGoodsPage(
            NetworkServiceProvider.getParamsObject(
                "token" to token,
                "tag_id" to tagId,
                "page" to pager.b(),
                "pagesize" to pageSize,
                "sort_mode" to sortMode,
                "sort_type" to sortType
            )
        ).observeOn(io.github.evnevan.android.utilities.ThreadPools.MAIN.scheduler())
            .compose(d())
            .subscribe(
                GoodsResponseObserver(
                    this,
                    adapters,
                    adapters
                )
            )
    }

    private fun getHomeService(): HomeApi {
        return homeServiceDelegate.value
    }

}
