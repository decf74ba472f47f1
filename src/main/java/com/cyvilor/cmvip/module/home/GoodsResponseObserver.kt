package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.GoodsResponse
import io.github.evnevan.android.c.b_2
import io.github.evnevan.android.c.f_2

class GoodsResponseObserver(
    private val featuredModel: HomeFeaturedModel,
    private val adapters: f_2,
    _adapters: f_2
) : f_2.b_2<BaseResponse<GoodsResponse>>(_adapters) {

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        featuredModel.refreshLayout.c()
        featuredModel.setRequesting(false)
    }

    override fun d(resp: BaseResponse<GoodsResponse>): Boolean {
        return resp.data.goods_list.isNullOrEmpty()
    }

    override fun a(resp: BaseResponse<GoodsResponse>, pager: b_2) {
        super.a(resp, pager)

        // An empty goods list calls e(false) on the refresh layout. The first-page load in
        // HomeContainerItemModel calls e(true), which reverses it.
        if (resp.data.goods_list.isNullOrEmpty()) {
            featuredModel.refreshLayout.e(false)
        }
        featuredModel.goodsResponse.a(resp.data)

        // The requesting flag is cleared on both success and error, so a finished call never
        // leaves it set.
        featuredModel.setRequesting(false)
    }
}
