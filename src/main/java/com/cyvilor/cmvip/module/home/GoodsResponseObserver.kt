package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.GoodsResponse
import io.github.evnevan.android.load.Pager as b_2
import io.github.evnevan.android.load.RefreshAdapters as f_2

class GoodsResponseObserver(
    private val featuredModel: HomeFeaturedModel,
    private val adapters: f_2,
    _adapters: f_2
) : f_2.ResponseSubscriber<BaseResponse<GoodsResponse>>(_adapters) {

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        featuredModel.getRefreshLayout().finishLoadMore()
        featuredModel.setRequesting(false)
    }

    override fun d(resp: BaseResponse<GoodsResponse>): Boolean {
        return resp.data.goods_list.isNullOrEmpty()
    }

    override fun a(resp: BaseResponse<GoodsResponse>, pager: b_2) {
        super.a(resp, pager)

        // An empty goods list turns load-more off on the refresh layout. The first-page load in
        // HomeContainerItemModel turns it on again, which reverses it.
        if (resp.data.goods_list.isNullOrEmpty()) {
            featuredModel.getRefreshLayout().setEnableLoadMore(false)
        }
        featuredModel.getGoodsResponse().value = resp.data

        // The requesting flag is cleared on both success and error, so a finished call never
        // leaves it set.
        featuredModel.setRequesting(false)
    }
}
