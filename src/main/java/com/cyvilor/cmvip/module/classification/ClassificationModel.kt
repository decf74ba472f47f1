/*
 * Holds the category screen's state: the list of parent categories and the controller that drives
 * the page layout's loading, content and error views. loadBanners sends the category request
 * through the home service, ties it to the lifecycle and hands the result to CategoriesCallback,
 * which fills the list and sets the page state.
 */
package com.cyvilor.cmvip.module.classification

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.data.entity.home.ParentCategory
import com.cyvilor.cmvip.data.remote.HomeService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.state.PageStateController
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.NetworkManager as ServiceProvider

class ClassificationModel(owner: LifecycleOwner) :
    LifeCycleViewModule(ComponentManager.getAppContext().applicationContext as Application, owner) {

    /**
     * Set by bindPageState, which has to run before loadBanners or the callback fails on access.
     */
    lateinit var pageStateObservable: PageStateController
    private val categories: ArrayList<ParentCategory> = arrayListOf()

    fun bindPageState(pageStateLayout: PageStateLayout) {
        pageStateObservable =
                PageStateController(pageStateLayout, PageState.LOADING)
    }

    /**
     * Returns the live list, not a copy, so the adapters read the same instance the callback
     * appends to.
     */
    fun getCategories(): ArrayList<ParentCategory> {
        return categories
    }

    fun loadBanners(onSuccess: () -> Unit) {
        homeService.requestCategoryAll(NetworkServiceProvider.buildRequest("banner_version" to 1))
                .compose(NetworkServiceProvider.bindLifecycle(this))
                .subscribe(CategoriesCallback(this, onSuccess))
    }

    private val homeService: HomeService by lazy {
        ComponentExt.findComponent(ServiceProvider::class.java).getService(HomeService::class.java)
    }
}
