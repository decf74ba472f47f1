/*
 * Reacts to the category-list request for PDDTagListContainerModel, pushing the received
 * categories and their count into the model and setting its page state from the outcome.
 */
package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.Category
import io.github.evnevan.android.widget.h_2
import java.io.IOException

class CategoryListObserver(
    private val model: PDDTagListContainerModel
) : io.github.evnevan.pomelo.a_2<BaseResponse<List<Category>>>() {

    /**
     * The list is handed to categories before categoriesSize changes, so observers of the size
     * find the categories already in place.
     */
    override fun c(resp: BaseResponse<List<Category>>) {
        model.categories.a(resp.data)
        model.categoriesSize.setValue(resp.data.size)
        model.pageState.a(h_2.ORIGIN)
    }

    /**
     * UnknownHostException, for example, is an IOException and yields NO_NETWORK; every other
     * throwable yields LOAD_ERROR.
     */
    override fun onError(throwable: Throwable) {
        if (throwable is IOException) {
            model.pageState.a(h_2.NO_NETWORK)
        } else {
            model.pageState.a(h_2.LOAD_ERROR)
        }
    }
}
