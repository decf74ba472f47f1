/*
 * Handles keyword search responses for VipTagListModel on top of the paging base callback. d
 * returns true when the goods list is null or empty. a hands the goods to model.onDataLoaded
 * before running the base handling. onError resets the adapter and sets NO_NETWORK for
 * IOException, or LOAD_ERROR otherwise.
 */
package com.cyvilor.cmvip.module.search.list

import android.util.Log
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespSearchGood
import io.github.evnevan.android.c.b_2
import io.github.evnevan.android.c.f_2
import io.github.evnevan.android.widget.h_2
import java.io.IOException

class VipSearchCallback(
  private val model: VipTagListModel,
  private val adapters: f_2,
  pagerAdapters: f_2, pageState: io.github.evnevan.android.b.b_2
) : f_2.b_2<BaseResponse<RespSearchGood>>(pagerAdapters,pageState) {

  override fun onError(throwable: Throwable) {
    com.orhanobut.logger.f_2.b(Log.getStackTraceString(throwable))

    adapters.a(true)
    adapters.b(true)
    adapters.f()
    adapters.g()

    if (throwable is IOException) {
      model.pageState.a(h_2.NO_NETWORK)
    } else {
      model.pageState.a(h_2.LOAD_ERROR)
    }
  }

  override fun d(resp: BaseResponse<RespSearchGood>): Boolean {
    return resp.data.goodsList.isNullOrEmpty()
  }

  override fun a(resp: BaseResponse<RespSearchGood>,tmpPager: b_2) {
    // The model receives the goods before super.a runs.
    model.onDataLoaded(tmpPager,resp.data.goodsList)

    super.a(resp,tmpPager)
  }


}
