/*
 * View model for the fans screen. loadLists fetches the first page of both invite lists ("vip" and
 * "common") and combines them through FansCountZipper for the counts. loadPage fetches further
 * pages of whichever list listType selects. Both requests go through the shared commonCompose
 * transformer tied to this model. bindPageState must run before loadPage, because loadPage passes
 * the lateinit page state controller to its callback.
 */
package com.cyvilor.cmvip.module.personal

import android.app.Application
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.data.entity.cmvip.FansItem
import com.cyvilor.cmvip.data.remote.PersonalService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.load.LoadListener
import io.github.evnevan.android.load.LoadMoreAdapter
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.state.PageStateController
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.reactivex.Observable

class FansModel(owner: LifecycleOwner) : LifeCycleViewModule(
  ComponentManager.appContext.applicationContext as Application,
  owner
) {

  lateinit var pageStateObservable: PageStateController
  internal var listType: Int = 0

  fun setListType(listType: Int) {
    this.listType = listType
  }

  val memberCount: ObservableInt = ObservableInt(0)
  val directCount: ObservableInt = ObservableInt(0)
  val totalCount: ObservableInt = ObservableInt(0)

  /**
   * Created on first use by PostServiceFactory.
   */
  private val personalService: PersonalService by lazy(PostServiceFactory)

  fun bindPageState(pageStateLayout: PageStateLayout) {
    pageStateObservable = PageStateController(pageStateLayout, PageState.LOADING)
  }

  fun loadLists() {
    // zip emits once, only after each of the two size-10 first-page requests has produced a
    // result.
    Observable.zip(
      listOf(
        personalService.fetchInviteList(1, 10, "vip"),
        personalService.fetchInviteList(1, 10, "common")
      ), FansCountZipper
    ).compose(NetworkServiceProvider.commonCompose(this))
      .subscribe(FansCountSubscriber(this))
  }

  val listAdapter: DiffObservableList<FansItem> = DiffObservableList(FansItemDiffCallback())
  val pagerProvider: LoadListener = FansPageLoader(this)

  fun loadPage(pager: Pager, adapter: LoadMoreAdapter) {
    // The pager value must be an Int, or the cast throws.
    val page = pager.value as Int

    // 0 selects "vip", and every other value selects "common".
    val listType = if (this.listType == 0) "vip" else "common"
    personalService.fetchInviteList(page, 10, listType)
      .compose(NetworkServiceProvider.commonCompose(this))
      .subscribe(FansPageCallback(this, adapter, adapter, pageStateObservable))
  }
}
