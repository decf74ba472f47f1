/*
 * Base ViewModel for a search result list, tied to a lifecycle owner and a sort view. It receives
 * paged loads and keeps the shown goods in goodListAdapter. onDataLoaded decides per page whether
 * to replace, append or clear, and uses emptyEvent to signal whether the first page had data.
 */
package com.cyvilor.cmvip.module.search.list

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import com.cyvilor.cmvip.module.sort.SortView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.adapter.DiffObservableList
import io.github.evnevan.android.state.PageStateController
import io.github.evnevan.android.paging.LoadListener
import io.github.evnevan.android.paging.Pager
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout

abstract class AbstractSearchListModel<T : SortView>(val sort: T, owner: LifecycleOwner) :
  LifeCycleViewModule(ComponentManager.getAppContext().applicationContext as Application,
      owner), LoadListener {

  val emptyEvent = MutableLiveData<Any>()

  override fun defaultValue(): Any = 1

  lateinit var pageState: PageStateController

  /**
   * Must run before pageState or refreshLayout is read; both are lateinit and throw until they are
   * set here.
   */
  open fun bindLayouts(smartRefreshLayout: SmartRefreshLayout, pageStateLayout: PageStateLayout) {
    pageState = PageStateController(pageStateLayout, PageState.LOADING)
    refreshLayout = smartRefreshLayout
  }

  lateinit var refreshLayout: SmartRefreshLayout

  val goodListAdapter = DiffObservableList<GoodListItem>(GoodItemDiffCallback())

  /**
   * Sets emptyEvent to Unit when the first page has items and to a fresh Any when it is empty; a
   * later empty page changes nothing. Example: a third page of 20 items after 40 shown leaves 60
   * in the list.
   */
  fun onDataLoaded(pager: Pager, list: List<GoodListItem>?) {
    // On the first page a non-empty list replaces the shown items; later pages append.
    if (!list.isNullOrEmpty() && pager.value == pager.defaultValue) {
      emptyEvent.value = Unit
      goodListAdapter.update(list)
    } else if(!list.isNullOrEmpty()) {
      val result = goodListAdapter.toMutableList()
      result.addAll(list)
      goodListAdapter.update(result)
    } else if (list.isNullOrEmpty() && pager.value == pager.defaultValue) {
      emptyEvent.value = Any()
      goodListAdapter.update(emptyList())
    }
  }
}
