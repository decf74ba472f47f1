/*
 * Turns one category into a request for its goods: a fixed first page of 10 items in default sort
 * order. The request passes through model.d(), and CategoryGoodsMapper tags the result with the
 * category id.
 */
package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.Goods
import com.cyvilor.cmvip.data.entity.home.HomeListCategoryItem
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.reactivex.functions.Function as f_2
import io.reactivex.Observable as r

class CategoryGoodsLoader(private val model: HomeContainerItemModel) :
    f_2<HomeListCategoryItem, r<Pair<String, Goods>>> {

    override fun apply(category: HomeListCategoryItem): r<Pair<String, Goods>> {
        // Each apply call builds a new request, so applying this to N categories issues N
        // requests, one per category.
        return model.homeService
            .requestTagGoods(
                NetworkServiceProvider.getParamsObject(
                    "tag_id" to category.id,
                    "sort_mode" to "default",
                    "sort_type" to "default",
                    "pagesize" to 10,
                    "pageno" to 1
                )
            )
            .compose(model.d())
            .map(CategoryGoodsMapper(category))
    }

}
