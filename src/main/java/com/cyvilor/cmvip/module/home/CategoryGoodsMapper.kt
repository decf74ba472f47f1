/*
 * Pairs a goods response with the id of the category it was requested for and drops the response
 * wrapper; that id is the key CategoryListMapper puts in goodsByCategory.
 */
package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.Goods
import com.cyvilor.cmvip.data.entity.home.HomeListCategoryItem
import io.reactivex.functions.Function as f_2

class CategoryGoodsMapper(private val category: HomeListCategoryItem) :
    f_2<BaseResponse<Goods>, Pair<String, Goods>> {

    override fun apply(it: BaseResponse<Goods>): Pair<String, Goods> {
        return category.id to it.data
    }

}
