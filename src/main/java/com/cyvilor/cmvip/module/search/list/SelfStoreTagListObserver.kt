/*
 * Applies a page of GoodListItem results to SelfStoreTagListModel and reports failures. Non-empty
 * data goes to model.onDataLoaded before super.a runs, and d uses the same page-size rule as
 * SelfStoreListCallback. On error it logs the stack trace, calls four listController methods, and
 * sets the page state to NO_NETWORK for an IOException or to LOAD_ERROR for any other failure.
 */
package com.cyvilor.cmvip.module.search.list

import android.util.Log
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import com.orhanobut.logger.Logger
import java.io.IOException

class SelfStoreTagListObserver(
  private val model: SelfStoreTagListModel,
  private val pager: io.github.evnevan.android.c.b_2,
  private val listController: io.github.evnevan.android.c.f_2,
  subscriberController: io.github.evnevan.android.c.f_2,
  pageStateController: io.github.evnevan.android.b.b_2
) : io.github.evnevan.android.load.RefreshAdapters.ResponseSubscriber<BaseResponse<List<GoodListItem>>>(subscriberController, pageStateController) {

  override fun a(resp: BaseResponse<List<GoodListItem>>, pager: io.github.evnevan.android.c.b_2) {
    handleGoodsPage(resp, pager)
    super.a(resp, pager)
  }

  override fun d(resp: BaseResponse<List<GoodListItem>>): Boolean {
    return isLastPageResp(resp)
  }

  override fun onError(throwable: Throwable) {
    Logger.e(Log.getStackTraceString(throwable))

    listController.a(true)
    listController.b(true)

    listController.f()
    listController.g()

    @Suppress("CheckResult")
    if (throwable is IOException) {
      model.pageState.a(io.github.evnevan.android.widget.h_2.NO_NETWORK)
    } else {
      model.pageState.a(io.github.evnevan.android.widget.h_2.LOAD_ERROR)
    }
  }

  private fun isLastPageResp(resp: BaseResponse<List<GoodListItem>>): Boolean {
    // Example: when pager.b() equals pager.a(), 0 items ends paging; otherwise 9 items end it and
    // 10 do not.
    return if (pager.b() == pager.a()) {
      resp.data.isNullOrEmpty()
    } else {
      resp.data.size < 10
    }
  }

  private fun handleGoodsPage(resp: BaseResponse<List<GoodListItem>>, pager: io.github.evnevan.android.c.b_2) {
    // Null or empty data skips onDataLoaded, so the model keeps its current items.
    if (!resp.data.isNullOrEmpty()) {
      model.onDataLoaded(pager, resp.data)
    }

    if (pager.b() == pager.a() && resp.data.size < 10) {
      listController.e()
    }
  }

}
