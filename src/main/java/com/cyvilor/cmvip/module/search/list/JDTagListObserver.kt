/*
 * Receives a category list response and pushes its data and size into JDTagListContainerModel,
 * then sets the page state to ORIGIN. On failure it sets the page state to NO_NETWORK for an
 * IOException and to LOAD_ERROR otherwise.
 */
package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.Category
import java.io.IOException

class JDTagListObserver(private val model: JDTagListContainerModel) : io.github.evnevan.pomelo.BaseSubscriber<Any>() {

  private fun handleCategories(resp: BaseResponse<List<Category>>) {
    model.categories
      .a(resp.data)

    model.categoriesSize
      .setValue(resp.data.size)

    model.pageStateObservable.a(io.github.evnevan.android.widget.h_2.ORIGIN)
  }

  override fun c(t: Any) {
    // Only the outer BaseResponse type is checked at runtime; the List<Category> element type is
    // not checked.
    handleCategories(t as BaseResponse<List<Category>>)
  }

  override fun onError(throwable: Throwable) {
    @Suppress("CheckResult")
    if (throwable is IOException) {
      model.pageStateObservable.a(io.github.evnevan.android.widget.h_2.NO_NETWORK)
    } else {
      model.pageStateObservable.a(io.github.evnevan.android.widget.h_2.LOAD_ERROR)
    }
  }

}
