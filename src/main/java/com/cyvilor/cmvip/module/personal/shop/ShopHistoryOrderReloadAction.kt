/*
 * Reloads the history orders with the model's current date. It resets the pager, then calls onLoad
 * with the same adapters and pager the date picker uses.
 */
package com.cyvilor.cmvip.module.personal.shop

internal class ShopHistoryOrderReloadAction(private val activity: ShopHistoryOrderActivity) : () -> Unit {

    override fun invoke() {
        reloadOrders()
    }

    private fun reloadOrders() {
        activity.creator.adapters.pager.reset()
        activity.model.onLoad(activity.creator.adapters, activity.creator.adapters.pager)
    }

}
