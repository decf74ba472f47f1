/*
 * Function object that starts the share model's goods detail load.
 */
package com.cyvilor.cmvip.module.detail

internal class ShareGoodModelAction(private val activity: ShareGoodActivity) : () -> Unit {
    override fun invoke() {
        activity.model.loadGoodsDetail()
    }
}
