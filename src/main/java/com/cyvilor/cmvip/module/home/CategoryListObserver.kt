/*
 * Turns the category list response into model state by passing NO_DATA for an empty list or ORIGIN
 * otherwise to pageStateObservable, the list to categoryAdapter and the list size to the
 * categories-count live data.
 */
package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.Category
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.pomelo.BaseSubscriber
import java.io.IOException

class CategoryListObserver internal constructor(private val model: HomeContainerModel) :
    BaseSubscriber<BaseResponse<List<Category>>>() {

    override fun onSuccess(t: BaseResponse<List<Category>>) {
        if (t.data.isEmpty()) {
            model.pageStateObservable.a(PageState.NO_DATA)
        } else {
            model.pageStateObservable.a(PageState.ORIGIN)
        }
        model.categoryAdapter.a(t.data)
        model.getCategoriesCount().value = t.data.size
    }

    override fun onError(throwable: Throwable) {
        // Base error handling runs before the page state is set.
        super.onError(throwable)
        // Only IOException and its subclasses count as a network failure; any other throwable
        // shows LOAD_ERROR.
        if (throwable is IOException) {
            model.pageStateObservable.a(PageState.NO_NETWORK)
        } else {
            model.pageStateObservable.a(PageState.LOAD_ERROR)
        }
    }
}
