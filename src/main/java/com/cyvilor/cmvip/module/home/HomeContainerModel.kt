/*
 * View model for a home container screen. It loads categories, last-active info and version data,
 * and it returns QR reward and scan-bind requests for callers to subscribe to. The two services
 * are created lazily on first use through their delegates. Every request except checkVersion
 * passes through NetworkServiceProvider.convertLiveData with this model. Page state exists only
 * after initPageState, so that call must come before any use of pageStateObservable.
 */
package com.cyvilor.cmvip.module.home

import android.app.Application
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmvip.api.HomeApi
import com.cyvilor.cmvip.api.PersonalApi
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.Category
import com.cyvilor.cmvip.data.entity.home.ScanEntity
import com.cyvilor.cmvip.data.entity.user.TaoBaoRewardAmountEntity
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.reactivex.Observable as r
import io.github.evnevan.android.ComponentManager as c_2
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.utilities.ThreadPools
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.android.widget.PageState as h_2
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.state.PageStateController

open class HomeContainerModel(
    owner: LifecycleOwner
) : LifeCycleViewModule(
    c_2.a().applicationContext as Application,
    owner
) {

    /**
     * Assigned only in initPageState, so reading pageStateObservable throws
     * UninitializedPropertyAccessException if called first.
     */
    lateinit var pageStateObservable: PageStateController

    /**
     * lazy runs PrimaryApiServiceProvider once, on the first getHomeService call, and caches the
     * result. Kotlin's default lazy is synchronized, so concurrent first calls still get one
     * instance.
     */
    private val homeServiceDelegate = lazy(PrimaryApiServiceProvider)

    private val personalServiceDelegate = lazy(SecondaryApiServiceProvider)

    val categoryAdapter = DiffObservableList<Category>(CategoryDiffCallback())

    /**
     * MutableIntLiveDataFactory builds the count LiveData only when getCategoriesCount is first
     * called, and the same instance is returned afterwards.
     */
    private val categoriesCountDelegate = lazy(MutableIntLiveDataFactory)

    fun initPageState(pageStateLayout: PageStateLayout) {
        pageStateObservable = PageStateController(pageStateLayout, h_2.LOADING)
    }

    /**
     * Returns the composed Observable without subscribing, so the caller must subscribe and handle
     * the result.
     */
    fun requestRewardByQrcode(qrcode: String): r<BaseResponse<TaoBaoRewardAmountEntity>> {
        return getPersonalService().fetchTljPrice(
            NetworkServiceProvider.getParamsObject(
                "from" to 1,
                "qrcode" to qrcode
            )
        ).compose(
            NetworkServiceProvider.convertLiveData(
                this
            )
        )
    }

    fun loadCategories() {
        // CategoryListObserver handles the category list response and receives this model.
        getHomeService().requestCategoryList(NetworkServiceProvider.getParamsObject())
            .compose(
                NetworkServiceProvider.convertLiveData(
                    this
                )
            )
            .subscribe(CategoryListObserver(this))
    }

    fun loadPersonalInfo() {
        getPersonalService().fetchLastActive(NetworkServiceProvider.getParamsObject())
            .compose(
                NetworkServiceProvider.convertLiveData(
                    this
                )
            )
            .subscribe(GenericResponseObserver())
    }

    fun checkVersion(supportFragmentManager: FragmentManager) {
        // Unlike the other requests, this one moves results to the main thread with observeOn and
        // uses d() instead of convertLiveData. VersionUpdateObserver receives the FragmentManager
        // passed in, and vertype comes from BuildConfig.app_ver_type.
        getHomeService().requestVersion(
            NetworkServiceProvider.getParamsObject(
                "vertype" to com.cyvilor.cmvip.BuildConfig
                    .app_ver_type.toString(),
                "ver" to "1.1.2",
                "versions" to "Android"
            )
        )
            .observeOn(ThreadPools.MAIN.scheduler())
            .compose(d())
            .subscribe(VersionUpdateObserver(supportFragmentManager))
    }

    fun bindScanCode(code: String): r<BaseResponse<ScanEntity>> {
        // Like requestRewardByQrcode, this returns the composed request unsubscribed.
        return getHomeService().scanQrBind(
            NetworkServiceProvider.getParamsObject(
                "code" to code
            )
        ).compose(
            NetworkServiceProvider.convertLiveData(
                this
            )
        )
    }

    private fun getHomeService(): HomeApi {
        return homeServiceDelegate.value
    }

    private fun getPersonalService(): PersonalApi {
        return personalServiceDelegate.value
    }

    fun getCategoriesCount(): MutableLiveData<Int> {
        return categoriesCountDelegate.value
    }
}
