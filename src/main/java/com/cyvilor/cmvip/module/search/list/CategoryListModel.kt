/*
 * Loads one page of goods for a category. onLoad sends the category id, the sort's current mode
 * and type, a page size of 10 and pager.b() to HomeService. It binds the request to this model's
 * lifecycle and passes the results to GoodListObserver.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.data.remote.HomeService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.module.sort.CommonSort
import io.github.evnevan.android.ext.a

class CategoryListModel(owner: LifecycleOwner) : AbstractSearchListModel<CommonSort>(CommonSort(), owner) {
  /**
   * Stays 0 until setCategoryId is called, so call that before the first load.
   */
  private var categoryId: Int = 0
  private val homeService by lazy {
    a.getComponent(io.github.evnevan.pomelo.NetworkManager::class.java)
      .a(HomeService::class.java)
  }

  fun setCategoryId(categoryId: Int) {
    this.categoryId = categoryId
  }

  override fun onLoad(adapters: io.github.evnevan.android.c.f_2, pager: io.github.evnevan.android.c.b_2) {
    homeService.requestGoodsByCategory(NetworkServiceProvider.buildParams(
      "pid" to categoryId,
      "sort_mode" to sort.sortMode.get(),
      "sort_type" to sort.sortType.get(),
      "pagesize" to 10,
      "pageno" to pager.b()
    )).compose(NetworkServiceProvider.lifecycleTransformer(this))
      .subscribe(GoodListObserver(this, adapters, adapters, pageState))
  }
}
