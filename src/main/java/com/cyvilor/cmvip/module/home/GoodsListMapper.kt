/*
 * Rx mapper that turns (key, Goods) pairs into a map from each key to that Goods' goodsList; when
 * a key repeats, the later pair's list replaces the earlier one.
 */
package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.Goods
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import io.reactivex.functions.Function

internal object GoodsListMapper :
    Function<List<Pair<String, Goods>>, Map<String, List<GoodListItem>>> {

    override fun apply(list: List<Pair<String, Goods>>): Map<String, List<GoodListItem>> {
        val map = mutableMapOf<String, List<GoodListItem>>()
        list.forEach {
            map[it.first] = it.second.goodsList
        }
        return map
    }
}
