/*
 * Loads PDD goods pages for one tag. With no keyword, the tag's goods come from queryGoodsByOpt
 * through GoodListLoadCallback. With a keyword, searchGoods filters by keyword, coupon flag and
 * tag through SearchGoodsLoadCallback. Both requests send the current sort mode and type, ten
 * items per page and the pager's page number.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.api.PddApi
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.module.sort.PddSort
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshAdapters
import io.github.evnevan.pomelo.NetworkManager

class PDDTagListModel(owner: LifecycleOwner) : AbstractSearchListModel<PddSort>(PddSort(), owner) {

  val keyword = ObservableField<String>()

  /**
   * Sent as opt_id in both requests.
   */
  var tagId: String = "0"

  private var couponOnly = false

  private val pddApi by lazy {
    ComponentExt.getComponent(NetworkManager::class.java).create(PddApi::class.java)
  }

  /**
   * Takes effect only on the next keyword search; the tag-only query does not send the coupon
   * flag.
   */
  fun onSwitchChanged(checked: Boolean) {
    couponOnly = checked
  }

  override fun onLoad(adapters: RefreshAdapters, pager: Pager) {
    // A null, empty or whitespace-only keyword picks the tag-only query.
    if (keyword.get().isNullOrBlank()) {
      pddApi.queryGoodsByOpt(NetworkServiceProvider.buildParams(
          "opt_id" to tagId,
          "sort_mode" to sort.sortMode.get(),
          "sort_type" to sort.sortType.get(),
          "pagesize" to 10,
          "pageno" to pager.value))
          .compose(NetworkServiceProvider.bindToLifecycle(this))
          .subscribe(GoodListLoadCallback(this, adapters, adapters, pageState))
    } else {
      pddApi.searchGoods(NetworkServiceProvider.buildParams(
          "keyword" to keyword.get(),
          "coupon" to (if (couponOnly) 2 else 1),
          "opt_id" to tagId,
          "sort_mode" to sort.sortMode.get(),
          "sort_type" to sort.sortType.get(),
          "pagesize" to 10,
          "pageno" to pager.value))
          .compose(NetworkServiceProvider.bindToLifecycle(this))
          .subscribe(SearchGoodsLoadCallback(this, adapters, adapters, pageState))
    }
  }
}
