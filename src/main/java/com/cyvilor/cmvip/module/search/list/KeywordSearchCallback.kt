/*
 * Applies a keyword search response to a KeywordListModel and advances the pager. A non-empty
 * goods list either replaces the items or is appended to them, and the pager moves forward by one.
 * An empty or missing list ends the keyword results: the title string is appended, the new pager
 * value is saved as the page offset, and firstPage is cleared. Errors set NO_NETWORK for
 * IOException and LOAD_ERROR for anything else.
 */
package com.cyvilor.cmvip.module.search.list

import android.util.Log
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespSearchGood
import io.github.evnevan.android.c.b_2
import io.github.evnevan.android.c.f_2
import io.github.evnevan.android.widget.h_2
import java.io.IOException

class KeywordSearchCallback(
  private val fragment: KeywordListModel,
  private val adapter: f_2,
  private val pager: b_2
) :
  io.github.evnevan.pomelo.a_2<BaseResponse<RespSearchGood>>() {
  override fun c(resp: BaseResponse<RespSearchGood>) {
    fragment.pageState.a(h_2.ORIGIN)
    adapter.b(true)
    adapter.a(true)
    adapter.g()
    adapter.d()

    val respData = resp.data.goodsList
    // `== true` sends a null goodsList to the same branch as an empty one.
    if (respData?.isNotEmpty() == true) {
      // When the two pager values are equal, the response replaces the items; otherwise it is
      // appended.
      if (pager.b() == pager.a()) {
        fragment.emptyEvent.postValue(Unit)
        fragment.items.a(respData)
        val t = pager.b() as Int + 1
        pager.b(t)
        fragment.emptyEvent.postValue(Unit)
      } else {
        // A new list holding the old items plus the new goods is handed to the model.
        val tmpDataSource = fragment.items.toMutableList()
        tmpDataSource.addAll(respData)
        fragment.items.a(tmpDataSource)

        val t = pager.b() as Int + 1
        pager.b(t)
      }
    } else {
      // No more keyword results: append the section title (a first page starts from an empty list)
      // and remember the page it starts at
      val tmpDataSource = if (pager.b() == pager.a()) mutableListOf<Any>() else fragment.items.toMutableList()
      tmpDataSource.add("全网商品")
      fragment.items.a(tmpDataSource)
      val t = pager.b() as Int + 1
      pager.b(t)

      // Example: a pager value of 3 becomes 4, and 4 is stored as the offset.
      fragment.setPageOffset(pager.b() as Int)
      fragment.firstPage.set(false)
    }
  }

  override fun onError(throwable: Throwable) {
    com.orhanobut.logger.Logger.e(Log.getStackTraceString(throwable))

    adapter.a(true)
    adapter.b(true)
    adapter.f()
    adapter.g()

    // An IOException maps to NO_NETWORK; any other throwable maps to LOAD_ERROR.
    if (throwable is IOException) {
      fragment.pageState.a(h_2.NO_NETWORK)
    } else {
      fragment.pageState.a(h_2.LOAD_ERROR)
    }
  }
}
