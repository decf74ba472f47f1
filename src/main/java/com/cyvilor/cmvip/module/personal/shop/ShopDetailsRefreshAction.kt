/*
 * Refresh handler for the shop details screen: each call asks the activity's model to load the
 * agent again.
 */
package com.cyvilor.cmvip.module.personal.shop

internal class ShopDetailsRefreshAction(private val activity: ShopDetailsActivity) : () -> Unit {

    override fun invoke() {
        refreshModel()
    }

    private fun refreshModel() {
        val model = activity.model
        model.loadAgent()
    }

}
