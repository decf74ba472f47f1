/*
 * Supplies a new empty mutable list of category-id and goods pairs on every call, so callers never
 * share one list.
 */
package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.Goods
import java.util.concurrent.Callable

object EmptyGoodsListFactory :
    Callable<MutableList<Pair<String, Goods>>> {

    override fun call(): ArrayList<Pair<String, Goods>> {
        return arrayListOf()
    }

}
