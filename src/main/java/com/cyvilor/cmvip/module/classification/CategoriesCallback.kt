/*
 * Maps the outcome of the category request onto the page state of the shared ClassificationModel.
 * A non-empty list is stored in the model's categories before the onLoaded callback runs.
 */
package com.cyvilor.cmvip.module.classification

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.ParentCategory
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.pomelo.BaseSubscriber
import java.io.IOException

class CategoriesCallback(
    private val model: ClassificationModel,
    private val onLoaded: () -> Unit
) : BaseSubscriber<BaseResponse<List<ParentCategory>>>() {

    override fun handleResponse(resp: BaseResponse<List<ParentCategory>>) {
        if (resp.data.isNotEmpty()) {
            model.getCategories().addAll(resp.data)
            model.pageStateObservable.setPageState(PageState.ORIGIN)
        } else {
            model.pageStateObservable.setPageState(PageState.NO_DATA)
        }
        // This is called on the empty branch too, so the pager is still set up, over an empty
        // list.
        onLoaded()
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // An IOException maps to no-network and any other error to load-error; onLoaded is not
        // called on errors.
        if (throwable is IOException) {
            model.pageStateObservable.setPageState(PageState.NO_NETWORK)
        } else {
            model.pageStateObservable.setPageState(PageState.LOAD_ERROR)
        }
    }
}
