/*
 * Function object that starts the detail model's data load for its activity.
 */
package com.cyvilor.cmvip.module.detail

internal class GoodDetailModelAction(private val activity: GoodDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.model.loadData(activity)
    }
}
