/*
 * Handles goods responses for TagListModel. A non-empty goods list goes to model.onDataLoaded and
 * then to the base handling. A null or empty list disables load-more and skips the base handling.
 * Errors are logged, then the adapter calls run, load-more is finished and the page state is set.
 */
package com.cyvilor.cmvip.module.search.list

import android.util.Log
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.Goods
import com.orhanobut.logger.Logger
import io.github.evnevan.android.c.f_2
import io.github.evnevan.android.widget.h_2
import java.io.IOException

class TagGoodsObserver(
  private val model: TagListModel,
  private val adapters: f_2,
  refreshHelper: f_2,
  pageState: io.github.evnevan.android.b.b_2
) : io.github.evnevan.android.load.RefreshAdapters.ResponseSubscriber<BaseResponse<Goods>>(refreshHelper, pageState) {

  override fun onError(throwable: Throwable) {
    Logger.e(Log.getStackTraceString(throwable))
    adapters.a(true)
    adapters.b(true)

    adapters.f()
    adapters.g()

    model.refreshLayout.finishLoadMore()
    // An IOException, such as a lost connection or timeout, shows NO_NETWORK. Any other throwable,
    // such as a parsing failure, shows LOAD_ERROR.
    if (throwable is IOException) {
      model.pageState.a(h_2.NO_NETWORK)
    } else {
      model.pageState.a(h_2.LOAD_ERROR)
    }
  }

  override fun d(resp: BaseResponse<Goods>): Boolean {
    return resp.data.goodsList == null || resp.data.goodsList!!.isEmpty()
  }

  override fun a(
    t: BaseResponse<Goods>,
    pager: io.github.evnevan.android.c.b_2
  ) {
    // An empty page marks the end of the list, so super.a is not called for it.
    if (t.data.goodsList == null || t.data.goodsList!!.isEmpty()) {
      model.refreshLayout.setEnableLoadMore(false)
    } else {
      model.onDataLoaded(pager, t.data.goodsList!!)
      super.a(t, pager)
    }
  }
}
