/*
 * Appends each key's goods to the matching list in model.goodsByCategory, then hands the captured
 * category list to homeListCategories through a.
 */
package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.home.GoodListItem
import com.cyvilor.cmvip.data.entity.home.HomeListCategoryItem
import io.reactivex.functions.Consumer

internal class GoodsListConsumer(
    private val model: HomeContainerItemModel,
    private val list: ArrayList<HomeListCategoryItem>
) : Consumer<Map<String, List<GoodListItem>>> {

    override fun accept(resp: Map<String, List<GoodListItem>>) {
        resp.forEach {
            // Keys absent from goodsByCategory are skipped, not added.
            model.goodsByCategory[it.key]?.addAll(it.value)
        }
        model.homeListCategories.a(list)
    }
}
