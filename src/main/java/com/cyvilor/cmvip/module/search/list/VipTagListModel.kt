/*
 * Lists goods from PDDService either by opt id alone or by keyword, with the coupon flag and opt
 * id added. onLoad picks the path from the keyword observable. Both requests send the sort bar's
 * mode and type, a page size of 10, and the pager value as pageno. Opt listings go to
 * VipTagListObserver and keyword searches go to VipSearchCallback, and each call is bound to this
 * model's lifecycle.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.data.remote.PDDService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.c.b_2
import io.github.evnevan.android.c.f_2

class VipTagListModel(owner: LifecycleOwner) : AbstractSearchListModel<SortBarHelper>(SortBarHelper(),owner) {

  val keyword: ObservableField<String> by lazy { ObservableField<String>() }
  private val pddService by lazy {
    io.github.evnevan.android.ext.a_2
        .a(io.github.evnevan.pomelo.b_2::class.java)
        .a(PDDService::class.java)
  }

  /**
   * Sent as 2 when true and 1 when false in keyword searches.
   */
  private var couponEnabled = false

  /**
   * Sent in both request kinds and empty by default.
   */
  var optId: String = ""

  fun loadOptGoods(adapter: f_2,tmpPager: b_2) {
    pddService.getOptGoods(
        NetworkServiceProvider.requestParams(
            "opt_id" to optId,
            "sort_mode" to sort.sortMode.f(),
            "sort_type" to sort.sortType.f(),
            "pagesize" to 10,
            "pageno" to tmpPager.b()
        )
    ).a(NetworkServiceProvider.bindLifecycle(this))
        .a(VipTagListObserver(this,adapter,adapter,pageState))
  }

  fun loadKeywordGoods(adapter: f_2,tmpPager: b_2) {
    pddService.searchGoods(
        NetworkServiceProvider.requestParams(
            "keyword" to keyword.get(),
            "coupon" to if (couponEnabled) 2 else 1,
            "opt_id" to optId,
            "sort_mode" to sort.sortMode.f(),
            "sort_type" to sort.sortType.f(),
            "pagesize" to 10,
            "pageno" to tmpPager.b()
        )
    ).a(NetworkServiceProvider.bindLifecycle(this))
        .a(VipSearchCallback(this,adapter,adapter,pageState))
  }

  override fun onLoad(adapter: f_2,tmpPager: b_2) {
    // Without a keyword the goods are listed by opt id only
    if (keyword.get().isNullOrBlank()) {
      loadOptGoods(adapter,tmpPager)
    } else {
      loadKeywordGoods(adapter,tmpPager)
    }
  }
}
