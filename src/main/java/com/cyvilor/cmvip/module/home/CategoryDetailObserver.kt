package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.home.CategoryDetail
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import io.github.evnevan.android.c.b_2
import io.github.evnevan.android.c.f_2
import io.github.evnevan.android.widget.h_2
import io.github.evnevan.pomelo.a_2
import java.io.IOException

class CategoryDetailObserver(
    private val model: HomeContainerItemModel,
    private val adapters: f_2,
    private val pager: b_2
) : a_2<Pair<CategoryDetail, List<GoodListItem>>>() {

    override fun c(resp: Pair<CategoryDetail, List<GoodListItem>>) {
        // The retry hook, if set, runs before any state is updated.
        model.getOnRetry()
            ?.invoke()
        adapters.g()
        model.getPageStateObservable()
            .a(h_2.ORIGIN)

        val categories = resp.first.categoryList
        // At most the first 10 categories are shown; a null or empty list leaves the previous
        // categories untouched.
        if (!categories.isNullOrEmpty()) {
            model.getCategories().a(categories.take(10))
        }

        val list = resp.second
        // The page advances only when goods arrived, e.g. page 1 becomes 2, so an empty result
        // does not skip a page.
        if (list.isEmpty()) {
            adapters.a()
                .a(false)
            adapters.e()
        } else {
            model.getGoods().a(list)
            adapters.a()
                .a(true)
            adapters.d()
            pager.b(pager.b() as Int + 1)
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        adapters.g()
        // IOException shows the no-network state; every other error shows no-data.
        if (throwable is IOException) {
            model.getPageStateObservable()
                .a(h_2.NO_NETWORK)
        } else {
            model.getPageStateObservable()
                .a(h_2.NO_DATA)
        }
    }

}
