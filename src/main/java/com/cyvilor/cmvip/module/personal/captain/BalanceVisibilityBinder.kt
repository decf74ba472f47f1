/*
 * Shows or masks today's income whenever visibilityBalance changes. A value of 0 hides the amount
 * and 1 shows the formatted sale. Any other value leaves the views unchanged.
 */
package com.cyvilor.cmvip.module.personal.captain

import androidx.databinding.Observable
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.formatPrice

class BalanceVisibilityBinder(
        private val activity: CaptainInfoActivity
) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        when (activity.visibilityBalance.get()) {
            0 -> {
                activity.dataBinding.tvTodayIncome.text = "****"
                activity.dataBinding.ivMoney.setImageResource(R.drawable.ui_ic_money_display_n)
            }
            1 -> {
                // Throws if the captain info is not loaded yet, because of the non-null assertion.
                activity.dataBinding.tvTodayIncome.text = "¥${activity.model.captainUserInfo.get()!!.todaySale.formatPrice()}"
                activity.dataBinding.ivMoney.setImageResource(R.drawable.ui_ic_money_display)
            }
        }
    }
}
