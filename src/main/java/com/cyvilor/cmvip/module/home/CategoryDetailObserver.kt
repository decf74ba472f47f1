/*
 * Handles a category detail paired with its first goods list, the Pair that DetailListCombiner
 * builds, by updating the HomeContainerItemModel, the RefreshAdapters and the Pager. On failure it
 * switches the page state according to the error type.
 */
package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.home.CategoryDetail
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import io.github.evnevan.android.load.Pager as b_2
import io.github.evnevan.android.load.RefreshAdapters as f_2
import io.github.evnevan.android.widget.PageState as h_2
import io.github.evnevan.pomelo.BaseSubscriber as a_2
import java.io.IOException

class CategoryDetailObserver(
    private val model: HomeContainerItemModel,
    private val adapters: f_2,
    private val pager: b_2
) : a_2<Pair<CategoryDetail, List<GoodListItem>>>() {

    override fun c(resp: Pair<CategoryDetail, List<GoodListItem>>) {
        model.onRetry
            ?.invoke()
        adapters.g()
        model.pageStateObservable
            .a(h_2.ORIGIN)

        val categories = resp.first.categoryList
        if (!categories.isNullOrEmpty()) {
            // Only the first ten categories are kept, so a list of 14 shows 10; a null or empty
            // list leaves categories as they were.
            model.categories.a(categories.take(10))
        }

        val list = resp.second
        if (list.isEmpty()) {
            adapters.a()
                .set(false)
            adapters.e()
        } else {
            model.goods.a(list)
            adapters.a()
                .set(true)
            adapters.d()
            // This runs only when the page had goods. The Int from pager.b() plus one is handed
            // back to pager.b, so 1 becomes 2.
            pager.b(pager.b() as Int + 1)
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        adapters.g()
        // IOException and its subclasses map to NO_NETWORK; every other throwable maps to NO_DATA.
        if (throwable is IOException) {
            model.pageStateObservable
                .a(h_2.NO_NETWORK)
        } else {
            model.pageStateObservable
                .a(h_2.NO_DATA)
        }
    }

}
