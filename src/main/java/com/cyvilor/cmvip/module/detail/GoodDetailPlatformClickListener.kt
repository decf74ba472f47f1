/*
 * Function-typed click handler that passes the view and the detail model to the activity's handler
 * for the model's current platform code.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View

internal class GoodDetailPlatformClickListener(private val activity: GoodDetailActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        dispatchClick(view)
    }

    fun dispatchClick(it: View) {
        val viewModel = activity.model
        // 2: Taobao, 4: Pinduoduo, 8: JD
        when (viewModel.platform) {
            2 -> {
                activity.TaoBaoOnClickListener(it, viewModel)
            }
            4 -> {
                activity.PinDuoDuoOnClickListener(it, viewModel)
            }
            8 -> {
                activity.JinDongOnClickListener(it, viewModel)
            }
            else -> throw IllegalArgumentException("not support this platform")
        }
    }
}
