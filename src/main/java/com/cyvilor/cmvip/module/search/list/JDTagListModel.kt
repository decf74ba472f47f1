/*
 * Loads pages of goods for JDTagListFragment, choosing on each load between an option listing and
 * a keyword search. Both requests send opt_id, the CommonSort mode and type, a page size of 10 and
 * the page number from the pager. Both are bound to this model's lifecycle and report to an
 * observer with the adapters and pageState. The fragment and SwitchStateListener set optId,
 * keyword and couponOnly before they trigger a refresh.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.module.sort.CommonSort
import io.github.evnevan.android.c.b_2
import io.github.evnevan.android.c.f_2

class JDTagListModel(owner: LifecycleOwner) : AbstractSearchListModel<CommonSort>(CommonSort(), owner) {

  /**
   * Empty until the fragment assigns it from its arguments.
   */
  var optId: String = ""

  val keyword by lazy(SearchKeywordProvider)

  private val jdService by lazy(PomeloServiceProvider)

  /**
   * Sent as coupon 2 when true and 1 when false, and only on the search path.
   */
  var couponOnly: Boolean = false

  // Without a keyword the goods of the option are listed, otherwise a search is run
  override fun onLoad(adapters: f_2, pager: b_2) {
    // A null, empty or whitespace-only keyword such as "  " takes the option listing path.
    if (keyword.get().isNullOrBlank()) {
      loadTagPage(adapters, pager)
    } else {
      loadSearchPage(adapters, pager)
    }
  }

  private fun loadSearchPage(adapters: f_2, pager: b_2) {
    jdService.searchJdongGood(NetworkServiceProvider.buildParams(
        "keyword" to keyword.get(),
        "coupon" to (if (couponOnly) 2 else 1),
        "opt_id" to optId,
        "sort_mode" to sort.sortMode.get(),
        "sort_type" to sort.sortType.get(),
        "pagesize" to 10,
        "pageno" to pager.b()
    ))
      .compose(NetworkServiceProvider.bindToLifecycle(this))
      .subscribe(SearchGoodsObserver(this, adapters, adapters, pageState))
  }

  private fun loadTagPage(adapters: f_2, pager: b_2) {
    jdService.queryJdongGoodsByOption(
      NetworkServiceProvider.buildParams(
        "opt_id" to optId,
        "sort_mode" to sort.sortMode.get(),
        "sort_type" to sort.sortType.get(),
        "pagesize" to 10,
        "pageno" to pager.b()
      ))
      .compose(NetworkServiceProvider.bindToLifecycle(this))
      .subscribe(JdTagGoodsObserver(this, adapters, adapters, pageState))
  }
}
