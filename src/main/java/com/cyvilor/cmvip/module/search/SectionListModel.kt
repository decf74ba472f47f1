/*
 * Fetches one page of sections for a tag zone and publishes it through the sections LiveData. It
 * also drives a page state controller that shows an empty, success or error page. bindPageState
 * must be called before requestSections, since the reply handlers use the lateinit controller.
 * Each request sends the zone id, optional keyword, page, page size and stored user token through
 * HomeApi, applies the scheduler transformer and d(), and handles the reply in an Observer.
 */
package com.cyvilor.cmvip.module.search

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse as HttpResponse
import com.cyvilor.cmvip.data.entity.Section
import com.cyvilor.cmvip.api.HomeApi
import com.cyvilor.cmvip.module.search.ApiServiceProvider
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.observable.PageStateController
import io.github.evnevan.android.utilities.RxTransformers
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SectionListModel(owner: LifecycleOwner) : LifeCycleViewModule(ComponentManager.getAppContext().applicationContext as Application, owner) {

    private val homeServiceDelegate = lazy { ApiServiceProvider() }
    private val homeService: HomeApi by homeServiceDelegate

    private val sectionsLiveData = MutableLiveData<List<Section>>()

    val sections: MutableLiveData<List<Section>>
        get() = sectionsLiveData

    private var loading = ObservableBoolean(false)
    lateinit var pageStateObservable: PageStateController

    fun bindPageState(pageStateLayout: PageStateLayout, pageState: PageState) {
        pageStateObservable =
            PageStateController(pageStateLayout, pageState)
    }

    fun requestSections(tag_zone_id: String, keyword: String? = null, page: Int = 1, pageSize: Int = 10) {
        // The token is read at call time, so each request carries the user currently stored.
        val token = RealmUserManager.getInstance().userInfo.token

        homeService.requestTagSections(
            NetworkServiceProvider.buildParams(
                "tag_zone_id" to tag_zone_id,
                "keyword" to keyword,
                "page" to page,
                "token" to token,
                "pagesize" to pageSize
            )
        ).compose(
            RxTransformers.schedulersTransformer()
        ).compose(d())
        .subscribe(object : Observer<HttpResponse<List<Section>>> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: HttpResponse<List<Section>>) {
                // Only first-page replies change the page state, so a later page, even an empty
                // one, leaves the current page state as it is.
                if (page == 1) {
                    if (t.data.isNullOrEmpty()) {
                        pageStateObservable.switchEmptyPage()
                    } else {
                        pageStateObservable.switchSuccessPage()
                    }
                }

                // Every reply reaches observers, an empty one as an empty list (it ends a load-more too).
                sectionsLiveData.value = t.data.orEmpty()
            }

            // Any failure, on any page, switches to the error page, and no value is posted to
            // sections.
            override fun onError(e: Throwable) {
                pageStateObservable.switchErrorPage()
            }

            override fun onComplete() {
            }

        })
    }
}
