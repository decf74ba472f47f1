/*
 * Supplies paged lists for the community screens and loads banners, choosing the request by the
 * mode string taken from the fragment arguments. onLoad dispatches to one loader per mode. Each
 * loader builds request parameters, sends them through a lazily created CommunityService, composes
 * NetworkServiceProvider.bindLifecycle with this model, and hands the response to its own observer
 * along with adapters and pageState. initArguments must run before onLoad, because mode and
 * pageState are lateinit and reading them earlier throws. keyword is shared state written by the
 * course fragment's search bar and read only when mode is "course".
 */
package com.cyvilor.cmvip.module.community

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.api.CommunityApi
import com.cyvilor.cmvip.data.entity.community.CourseItem
import com.cyvilor.cmvip.data.entity.community.HotStyleItem
import com.cyvilor.cmvip.data.entity.community.MaterialItem
import com.cyvilor.cmvip.data.entity.home.BannerItem
import com.cyvilor.cmvip.data.remote.CommunityService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.c.b_2
import io.github.evnevan.android.c.c_2
import io.github.evnevan.android.c.f_2
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.android.widget.h_2

class CommunityItemModel(owner: LifecycleOwner)
    : LifeCycleViewModule(io.github.evnevan.android.c_2.a().applicationContext as Application, owner),
        c_2 {

    /**
     * Created on first use, so constructing the model does no network setup.
     */
    private val communityService: CommunityService by lazy {
        createCommunityService()
    }

    val keyword: ObservableField<String> by lazy { ObservableField<String>() }
    val courseList: DiffObservableList<CourseItem> by lazy { DiffObservableList<CourseItem>() }
    val hotStyleList: DiffObservableList<HotStyleItem> by lazy { DiffObservableList<HotStyleItem>() }
    val materialList: DiffObservableList<MaterialItem> by lazy { DiffObservableList<MaterialItem>() }
    val bannerList: DiffObservableList<BannerItem> by lazy { DiffObservableList<BannerItem>() }

    lateinit var pageState: io.github.evnevan.android.b.b_2
    lateinit var mode: String

    override fun defaultValue(): Any {
        return 1
    }

    private fun loadSearchCourses(pager: b_2, adapters: f_2) {
        val baseParamsMap = HashMap<String, Any?>()
        // keyword.get() can be null by type, but onLoad only calls this method when the keyword is
        // non-blank.
        baseParamsMap["keyword"] = keyword.get()
        baseParamsMap["pagesize"] = 10
        baseParamsMap["pageno"] = pager.b()
        communityService.searchArticles(NetworkServiceProvider.requestParams(baseParamsMap))
                .compose(NetworkServiceProvider.bindLifecycle(this))
                .subscribe(SearchCoursesObserver(this, adapters, adapters, pageState))
    }

    private fun loadCoursesByTag(pager: b_2, adapters: f_2) {
        // tag_id is fixed at 0, so every call requests the same tag and only the page changes.
        communityService.requestTagArticles(NetworkServiceProvider.requestParamsOf(
                "tag_id" to 0,
                "pageno" to pager.b(),
                "pagesize" to 10
        ))
                .compose(NetworkServiceProvider.bindLifecycle(this))
                .subscribe(CoursesByTagObserver(this, adapters, adapters, pageState))
    }

    private fun loadHotStyles(pager: b_2, adapters: f_2) {
        // Hot styles and materials send their paging under "size" and "page", while the course
        // requests use "pagesize" and "pageno". All of them ask for 10 items per page.
        communityService.requestHotStyles(NetworkServiceProvider.requestParamsOf(
                "size" to 10,
                "page" to pager.b()
        ))
                .compose(NetworkServiceProvider.bindLifecycle(this))
                .subscribe(HotStylesObserver(this, adapters, adapters, pageState))
    }

    fun loadMaterials(pager: b_2, adapters: f_2) {
        communityService.requestMaterials(NetworkServiceProvider.requestParamsOf(
                "size" to 10,
                "page" to pager.b()
        ))
                .compose(NetworkServiceProvider.bindLifecycle(this))
                .subscribe(MaterialsObserver(this, adapters, adapters, pageState))
    }

    /**
     * Not paged: it takes no pager and reports to BannerObserver instead of the adapters and
     * pageState.
     */
    fun loadBanners() {
        communityService.requestBannerList(NetworkServiceProvider.requestParams())
                .compose(NetworkServiceProvider.bindLifecycle(this))
                .subscribe(BannerObserver(this))
    }

    override fun onLoad(adapters: f_2, pager: b_2) {
        // An unknown mode matches no branch and sends no request. This includes the empty string
        // that initArguments stores when the argument is missing.
        when (mode) {
            "course" -> {
                // a non-blank keyword searches articles, otherwise the tag list is loaded
                if (!keyword.get().isNullOrBlank()) {
                    loadSearchCourses(pager, adapters)
                } else {
                    loadCoursesByTag(pager, adapters)
                }
            }
            "hot_style" -> {
                loadHotStyles(pager, adapters)
            }
            "material" -> {
                loadMaterials(pager, adapters)
            }
        }
    }

    fun initArguments(arguments: Bundle, pageStateLayout: PageStateLayout) {
        mode = arguments.getString("mode") ?: ""
        // Replaces pageState on each call, and every loader reads pageState when it subscribes, so
        // later requests report to the new one.
        pageState = io.github.evnevan.android.b.b_2(pageStateLayout, h_2.LOADING)
    }

    private fun createCommunityService(): CommunityService = ComponentExt.getComponent(NetworkManager::class.java).create(CommunityApi::class.java)
}
