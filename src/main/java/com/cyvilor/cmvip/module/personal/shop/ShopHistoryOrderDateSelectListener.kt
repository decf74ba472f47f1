/*
 * Applies a picked date to the history order list. The date is stored on the model first, so it is
 * already in place when the pager is reset and onLoad reloads through the adapters.
 */
package com.cyvilor.cmvip.module.personal.shop

import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Date

internal class ShopHistoryOrderDateSelectListener(private val activity: ShopHistoryOrderActivity) : OnTimeSelectListener {

    override fun onTimeSelect(date: Date, v: View?) {
        activity.model.date = date

        activity.creator.adapters.pager.reset()
        activity.model.onLoad(activity.creator.adapters, activity.creator.adapters.pager)
    }
}
