package com.cyvilor.cmvip.module.personal.shop

internal class ShopHistoryOrderReloadAction(private val activity: ShopHistoryOrderActivity) : () -> Unit {

    override fun invoke() {
        reloadOrders()
    }

    private fun reloadOrders() {
        // The reset must come before onLoad, which receives this same pager.
        activity.creator.refreshAdapter.pager.reset()
        activity.model.onLoad(activity.creator.refreshAdapter, activity.creator.refreshAdapter.pager)
    }

}
