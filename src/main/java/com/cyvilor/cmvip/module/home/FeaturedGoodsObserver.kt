/*
 * Appends each delivered response's goods_list to the featured fragment's goodsAdapter, so later
 * pages add to the goods already shown.
 */
package com.cyvilor.cmvip.module.home

import androidx.lifecycle.Observer
import com.cyvilor.cmvip.data.entity.GoodsResponse

internal class FeaturedGoodsObserver(private val fragment: FeaturedFragment) : Observer<GoodsResponse> {

    override fun onChanged(goodsResponse: GoodsResponse) {
        fragment.goodsAdapter.addGoods(goodsResponse.goods_list)
    }
}
