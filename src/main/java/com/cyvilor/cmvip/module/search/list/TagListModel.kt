/*
 * Loads goods for one tag through HomeService, sending the tag id, the sort mode and type, a page
 * size and the pager value. Responses go to TagGoodsObserver, and the call is bound to this
 * model's lifecycle through bindLifecycle.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.data.remote.HomeService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.module.sort.CommonSort
import io.github.evnevan.android.c.b_2
import io.github.evnevan.android.c.f_2

class TagListModel(owner: LifecycleOwner) : AbstractSearchListModel<CommonSort>(CommonSort(),owner) {
  /**
   * Stays 0 until setTagId is called, so set it before the first load.
   */
  private var tagId = 0
  private val homeService by lazy {
    io.github.evnevan.android.ext.a_2
        .a(io.github.evnevan.pomelo.b_2::class.java)
        .a(HomeService::class.java)
  }
  fun setTagId(tagId: Int) {
    this.tagId = tagId
  }

  override fun onLoad(adapter: f_2,tmpPager: b_2) {
    // When the two pager values are equal, load-more is enabled again on the refresh layout.
    if (tmpPager.b() == tmpPager.a()) {
      refreshLayout.setEnableLoadMore(true)
    }

    homeService.getTagGoods(
        NetworkServiceProvider.requestParams(
            "tag_id" to tagId,
            "sort_mode" to sort.sortMode.get(),
            "sort_type" to sort.sortType.get(),
            "pagesize" to 10,
            "page" to tmpPager.b()
        )
    ).compose(NetworkServiceProvider.bindLifecycle(this))
        .subscribe(TagGoodsObserver(this,adapter,adapter,pageState))
  }

  override fun defaultValue(): Any {
    return 1
  }
}
