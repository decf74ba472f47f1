/*
 * Handles each fans-list page response by merging it into model.listAdapter before passing it to
 * the superclass, and turns failures into a page state after logging the stack trace.
 */
package com.cyvilor.cmvip.module.personal

import android.util.Log
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cmvip.VipFansEntity
import io.github.evnevan.android.c.b_2
import io.github.evnevan.android.c.f_2
import io.github.evnevan.android.widget.h_2
import java.io.IOException
import java.util.Collections

class FansPageCallback(private val model: FansModel, private val adapters: f_2, loadAdapters: f_2, pageStateController: io.github.evnevan.android.state.PageStateController) : io.github.evnevan.android.load.RefreshAdapters.ResponseSubscriber<BaseResponse<VipFansEntity>>(loadAdapters, pageStateController) {

  /**
   * An IOException maps to NO_NETWORK and any other error to LOAD_ERROR; the four adapter calls
   * run before the state is set.
   */
  override fun onError(throwable: Throwable) {
    com.orhanobut.logger.Logger.e(Log.getStackTraceString(throwable))
    adapters.a(true)
    adapters.b(true)
    adapters.f()
    adapters.g()
    if (throwable is IOException) {
      model.pageStateObservable.set(h_2.NO_NETWORK)
    } else {
      model.pageStateObservable.set(h_2.LOAD_ERROR)
    }
  }

  /**
   * A page counts as empty when its list is null or has no items.
   */
  override fun d(resp: BaseResponse<VipFansEntity>): Boolean {
    val list = resp.data.list
    return list == null || list.isEmpty()
  }

  override fun a(resp: BaseResponse<VipFansEntity>, pager: b_2) {
    val list = resp.data.list
    if (list != null && list.isNotEmpty()) {
      // When pager.b() equals pager.a() the page replaces the list; otherwise its items are
      // appended to a copy of the current list.
      if (pager.b() == pager.a()) {
        model.listAdapter.set(list)
      } else {
        val tmpList = model.listAdapter.toMutableList()
        tmpList.addAll(list)
        model.listAdapter.set(tmpList)
      }
    } else {
      // An empty page clears the list only under that same condition, so an empty later page keeps
      // earlier items.
      if (pager.b() == pager.a()) {
        model.listAdapter.set(Collections.emptyList())
      }
    }
    super.a(resp, pager)
  }
}
