package com.cyvilor.cmvip.module.personal.order

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.order.OrderItem
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshAdapters
import io.github.evnevan.android.state.PageStateController

class OrderItemPageCallback(
    private val model: OrderModel,
    adapters: RefreshAdapters,
    loadAdapters: RefreshAdapters,
    pageStateController: PageStateController
) : RefreshAdapters.ResponseSubscriber<BaseResponse<List<OrderItem>>>(loadAdapters, pageStateController) {

    override fun d(resp: BaseResponse<List<OrderItem>>): Boolean = resp.data.isNullOrEmpty()

    override fun a(resp: BaseResponse<List<OrderItem>>, pager: Pager) {
        val list = resp.data ?: emptyList()
        // The first page replaces the list; later pages are appended.
        model.orderItemList.update(if (pager.value == pager.defaultValue) list else model.orderItemList + list)
        super.a(resp, pager)
    }
}
