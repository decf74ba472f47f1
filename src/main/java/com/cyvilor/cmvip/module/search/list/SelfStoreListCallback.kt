/*
 * Applies one page of self store products to SelfStoreModel. d decides whether the response ends
 * paging. a replaces or extends productList, then moves the pager to the page after the requested
 * one.
 */
package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cmvip.RespProductList

class SelfStoreListCallback(
  private val model: SelfStoreModel,
  private val pager: io.github.evnevan.android.c.b_2,
  private val page: Int,
  private val controller: io.github.evnevan.android.c.f_2,
  subscriberController: io.github.evnevan.android.c.f_2,
  pageStateController: io.github.evnevan.android.b.b_2
) : io.github.evnevan.android.load.RefreshAdapters.ResponseSubscriber<BaseResponse<RespProductList>>(subscriberController, pageStateController) {

  override fun d(resp: BaseResponse<RespProductList>): Boolean {
    // When pager.b() equals pager.a(), only a null or empty list ends paging; otherwise any page
    // under 10 items does, for example 7.
    return if (pager.b() == pager.a()) {
      resp.data.list.isNullOrEmpty()
    } else {
      (resp.data.list?.size ?: 0) < 10
    }
  }

  override fun a(resp: BaseResponse<RespProductList>, pager: io.github.evnevan.android.c.b_2) {
    val list = resp.data.list
    if (list.isNullOrEmpty()) {
      // An empty response clears the list only when the requested page equals pager.a(); an empty
      // later page leaves the list unchanged.
      if (page == pager.a()) {
        model.emptyEvent.postValue(Any())
        model.productList.a(emptyList())
      }
    } else if (page == pager.a()) {
      model.emptyEvent.postValue(Unit)
      model.productList.a(list)
    } else {
      // Appends to a copy, so productList receives a whole new list; for example, 20 kept items
      // plus 4 new ones gives 24.
      val newList = ArrayList(model.productList)
      newList.addAll(list)
      model.productList.a(newList)
    }

    if (pager.b() == pager.a() && (resp.data.list?.size ?: 0) < 10) {
      controller.e()
    }
    pager.b(page + 1)
  }

}
