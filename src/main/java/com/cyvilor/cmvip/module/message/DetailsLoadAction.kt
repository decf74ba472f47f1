/*
 * Invoking it resets the details pager, then starts the model's loadCallback with that same pager
 * and its adapters.
 */
package com.cyvilor.cmvip.module.message

internal class DetailsLoadAction(private val activity: MessageDetailsActivity) : Function0<Unit> {
    override fun invoke() {
        loadDetails()
    }

    /**
     * 加载数据
     */
    fun loadDetails() {
        activity.creator.adapters.pager.reset()
        activity.model.loadCallback.onLoad(activity.creator.adapters, activity.creator.adapters.pager)
    }
}
