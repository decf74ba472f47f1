package com.cyvilor.cmvip.module.personal.order

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.OrderEntity
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshAdapters
import io.github.evnevan.android.state.PageStateController

class OrderPageCallback(
    private val model: OrderModel,
    adapters: RefreshAdapters,
    loadAdapters: RefreshAdapters,
    pageStateController: PageStateController
) : RefreshAdapters.ResponseSubscriber<BaseResponse<List<OrderEntity>>>(loadAdapters, pageStateController) {

    override fun d(resp: BaseResponse<List<OrderEntity>>): Boolean = resp.data.isNullOrEmpty()

    override fun a(resp: BaseResponse<List<OrderEntity>>, pager: Pager) {
        val list = resp.data ?: emptyList()
        // The first page replaces the list; later pages are appended.
        model.orderEntityList.update(if (pager.value == pager.defaultValue) list else model.orderEntityList + list)
        super.a(resp, pager)
    }
}
