/*
 * Paging subscriber that writes each goods page into model.goods, then passes the response and
 * pager on to the base class's a.
 */
package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshAdapters as PagingLoader

class GoodsListPagingObserver internal constructor(
    private val model: HomeContainerItemModel,
    private val loader: PagingLoader,
    pagerLoader: PagingLoader
) : PagingLoader.ResponseSubscriber<BaseResponse<List<GoodListItem>>>(pagerLoader) {

    override fun d(resp: BaseResponse<List<GoodListItem>>): Boolean {
        return resp.data.isEmpty()
    }

    override fun a(resp: BaseResponse<List<GoodListItem>>, pager: Pager) {
        // A non-empty page at the pager's default value replaces goods; any later page is
        // appended, and an empty page appends nothing, so the old items stay.
        if (resp.data.isEmpty() || pager.value != pager.defaultValue) {
            model.goods.a(
                model.goods.toMutableList().apply {
                    addAll(resp.data)
                }
            )
        } else {
            model.goods.a(resp.data)
        }
        super.a(resp, pager)
    }
}
