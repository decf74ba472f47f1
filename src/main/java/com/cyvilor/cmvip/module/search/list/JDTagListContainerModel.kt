/*
 * Holds the state behind a keyword-driven tag list container: an observable keyword, a lazily
 * built category adapter with its size, and a page-state wrapper. The keyword is shared with child
 * JDTagListFragment instances, which follow it through KeywordChangedCallback. loadData requests
 * the options with default parameters and ties the request to this model's lifecycle. The results
 * go to a JDTagListObserver built with this model.
 */
package com.cyvilor.cmvip.module.search.list

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.b.b_2
import io.github.evnevan.android.c_2
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.android.widget.h_2

class JDTagListContainerModel(owner: LifecycleOwner) : LifeCycleViewModule(
  c_2.a()
    .applicationContext as Application, owner
) {

  val keyword = ObservableField<String>()

  val categories by lazy(CategoryAdapterFactory)

  val categoriesSize by lazy(IntLiveDataFactory)

  private val jdService by lazy(PomeloServiceProvider)

  /**
   * Reading this before bindPageState has run throws UninitializedPropertyAccessException, so the
   * layout must be bound first.
   */
  lateinit var pageStateObservable: b_2

  fun bindPageState(pageStateLayout: PageStateLayout) {
    // The wrapped layout starts in the LOADING state until a result changes it.
    pageStateObservable = b_2(pageStateLayout, h_2.LOADING)
  }

  fun loadData() {
    jdService.requestJdongOptions(NetworkServiceProvider.buildParams())
      .compose(NetworkServiceProvider.bindToLifecycle(this))
      .subscribe(JDTagListObserver(this))
  }
}
