/*
 * Unpacks a two-element result array into a Pair of category detail and goods list, the shape
 * CategoryDetailObserver consumes.
 */
package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.CategoryDetail
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import io.reactivex.functions.Function as f_2

object DetailListCombiner :
    f_2<Array<Any>, Pair<CategoryDetail, List<GoodListItem>>> {

    override fun apply(it: Array<Any>): Pair<CategoryDetail, List<GoodListItem>> {
        // Index 0 must hold the detail response and index 1 the goods response. A wrong outer type
        // throws ClassCastException, but the generic argument is not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        val detail = (it[0] as BaseResponse<CategoryDetail>)
            .data

        @Suppress("UNCHECKED_CAST")
        val goods = (it[1] as BaseResponse<List<GoodListItem>>).data
        return detail to goods
    }

}
