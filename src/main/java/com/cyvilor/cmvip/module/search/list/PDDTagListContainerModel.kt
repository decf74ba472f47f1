/*
 * Holds the container page's keyword, category list and page state. It fetches the option list
 * from PddApi and delivers it to CategoryListObserver under the owner's lifecycle binding.
 * setPageState must run before anything reads pageState, since it is lateinit and only assigned
 * there.
 */
package com.cyvilor.cmvip.module.search.list

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.api.PddApi
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.state.PageStateController
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.NetworkManager

class PDDTagListContainerModel(owner: LifecycleOwner) :
    LifeCycleViewModule(ComponentManager.getAppContext().applicationContext as Application, owner) {

  val keyword = ObservableField<String>()

  val categories by lazy(CategoryAdapterFactory)

  val categoriesSize by lazy(IntLiveDataFactory)

  lateinit var pageState: PageStateController

  private val pddApi by lazy {
    ComponentExt.getComponent(NetworkManager::class.java).create(PddApi::class.java)
  }

  fun setPageState(pageStateLayout: PageStateLayout) {
    // Starts the controller in the LOADING state, before any categories arrive.
    pageState = PageStateController(pageStateLayout, PageState.LOADING)
  }

  fun loadCategories() {
    // Sent with no extra parameters.
    pddApi.fetchOptList(NetworkServiceProvider.buildParams())
        .compose(NetworkServiceProvider.bindToLifecycle(this))
        .subscribe(CategoryListObserver(this))
  }
}
