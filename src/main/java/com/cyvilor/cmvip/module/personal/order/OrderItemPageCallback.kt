package com.cyvilor.cmvip.module.personal.order

import com.cyvilor.cmvip.data.entity.order.OrderItem
import com.cyvilor.cmvip.module.community.PagedListObserver
import io.github.evnevan.android.load.RefreshAdapters
import io.github.evnevan.android.state.PageStateController

/** One page of the model's orderItemList: the first page replaces the list, later pages are appended. */
class OrderItemPageCallback(
    model: OrderModel,
    adapters: RefreshAdapters,
    loadAdapters: RefreshAdapters,
    pageStateController: PageStateController
) : PagedListObserver<OrderItem>(model.orderItemList, loadAdapters, pageStateController)
