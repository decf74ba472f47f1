package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import io.github.evnevan.android.c.b_2
import io.github.evnevan.android.c.f_2

class GoodsPageObserver(
    private val model: HomeContainerItemModel,
    private val adapters: f_2,
    superAdapters: f_2
) : f_2.b_2<BaseResponse<List<GoodListItem>>>(
    superAdapters
) {

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        model.getRefreshLayout()
            .c()
    }

    override fun d(resp: BaseResponse<List<GoodListItem>>): Boolean {
        return resp.data.isEmpty()
    }

    override fun a(resp: BaseResponse<List<GoodListItem>>, pager: b_2) {
        // A non-empty first page replaces the goods; anything else appends, so an empty first page
        // leaves the current list.
        if (!resp.data.isEmpty() && pager.b() == pager.a()) {
            model.getGoods().a(resp.data)
        } else {
            if (resp.data.isNullOrEmpty()) {
                // An empty result calls e(false) on the refresh layout.
                model.getRefreshLayout().e(false)
            }
            val goods = model.getGoods().toMutableList()
            goods.addAll(resp.data)
            model.getGoods().a(goods)
        }
        // The base handling runs only after the goods list is updated.
        super.a(resp, pager)
    }
}
