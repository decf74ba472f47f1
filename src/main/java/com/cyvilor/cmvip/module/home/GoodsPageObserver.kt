/*
 * Merges a page of goods into the model, then lets the ResponseSubscriber base class, built with
 * superAdapters, finish handling the page. On failure it also calls finishLoadMore on the model's
 * refreshLayout.
 */
package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import io.github.evnevan.android.load.Pager as b_2
import io.github.evnevan.android.load.RefreshAdapters as f_2

class GoodsPageObserver(
    private val model: HomeContainerItemModel,
    private val adapters: f_2,
    superAdapters: f_2
) : f_2.ResponseSubscriber<BaseResponse<List<GoodListItem>>>(
    superAdapters
) {

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        model.refreshLayout
            .finishLoadMore()
    }

    override fun d(resp: BaseResponse<List<GoodListItem>>): Boolean {
        return resp.data.isEmpty()
    }

    override fun a(resp: BaseResponse<List<GoodListItem>>, pager: b_2) {
        // A non-empty page where pager.b() equals pager.a() replaces goods. Any other page is
        // appended to a copy, so 8 held plus 8 received gives 16.
        if (!resp.data.isEmpty() && pager.b() == pager.a()) {
            model.goods.a(resp.data)
        } else {
            if (resp.data.isNullOrEmpty()) {
                // An empty result turns load-more off on the refresh layout.
                model.refreshLayout.setEnableLoadMore(false)
            }
            val goods = model.goods.toMutableList()
            goods.addAll(resp.data)
            model.goods.a(goods)
        }
        super.a(resp, pager)
    }
}
