/*
 * Handles paged withdraw-record responses by keeping model.recordList in step with each page and
 * reporting failures through the model's page state. a merges the page into the list before
 * calling super, and d counts a null or empty body as empty. onError logs the stack trace, then
 * calls a(true), b(true), f() and g() on the adapters. After that it posts a page state that
 * depends on the error type.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.util.Log
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cash.WithdrawRecordEntity
import com.orhanobut.logger.Logger
import io.github.evnevan.android.c.b_2
import io.github.evnevan.android.load.RefreshAdapters as f_2
import io.github.evnevan.android.widget.h_2
import java.io.IOException

class WithdrawRecordRequestCallback(val model: CashFlowModel,
                                    val adapters: f_2,
                                    adapter: f_2,
                                    pageStateController: io.github.evnevan.android.b.b_2) :
    f_2.ResponseSubscriber<BaseResponse<ArrayList<WithdrawRecordEntity>>>(
        adapter, pageStateController) {
  override fun onError(throwable: Throwable) {
    Logger.e(Log.getStackTraceString(throwable))

    adapters.a(true)
    adapters.b(true)
    adapters.f()
    adapters.g()

    // An IOException maps to NO_NETWORK; every other throwable, including server or parsing
    // errors, maps to LOAD_ERROR.
    if (throwable is IOException) {
      model.pageStateObservable.a(h_2.NO_NETWORK)
    } else {
      model.pageStateObservable.a(h_2.LOAD_ERROR)
    }
  }

  override fun a(resp: BaseResponse<ArrayList<WithdrawRecordEntity>>, pager: b_2) {
    // When pager.b() equals pager.a(), non-empty data replaces the list and empty data clears it.
    // Otherwise, non-empty data is appended to a copy of the list, and empty data leaves the list
    // unchanged.
    if (resp.data != null && resp.data.isNotEmpty() && pager.b() == pager.a()) {
      model.recordList.a(resp.data)
    } else if (resp.data != null && resp.data.isNotEmpty()) {
      val origin = model.recordList.toMutableList()
      origin.addAll(resp.data)
      model.recordList.a(origin)
    } else if ((resp.data == null || resp.data.isEmpty()) && pager.b() == pager.a()) {
      model.recordList.a(emptyList())
    }

    super.a(resp, pager)
  }

  override fun d(resp: BaseResponse<ArrayList<WithdrawRecordEntity>>): Boolean {
    return resp.data == null || resp.data.isEmpty()
  }

}
