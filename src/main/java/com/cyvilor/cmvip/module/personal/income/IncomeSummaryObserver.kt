/*
 * Copies each field of a VipIncomeEntity into the income summary screen's views whenever the
 * LiveData changes. The fields are grouped as yesterday, this month, the withdrawable amount and
 * lifetime totals. Money values pass through formatPrice, while the member counts are shown as
 * plain text.
 */
package com.cyvilor.cmvip.module.personal.income

import androidx.lifecycle.Observer
import com.cyvilor.cmvip.data.entity.cmvip.VipIncomeEntity
import com.cyvilor.cmvip.utilities.formatPrice
import kotlinx.android.synthetic.main.activity_income.*

class IncomeSummaryObserver(private val activity: IncomeActivity) : Observer<VipIncomeEntity> {
    override fun onChanged(entity: VipIncomeEntity) {
        // Numeric money fields are turned into strings first, because formatPrice is called here
        // with string arguments.
        activity.labelYesterdayIncome.secondTextView.text = formatPrice(entity.yesterdayMoney.toString())
        activity.labelYesterdayOrderProfit.secondTextView.text = formatPrice(entity.yesterdayOrderCommission.toString())
        activity.labelYesterdayMemberRechargeReward.secondTextView.text = formatPrice(entity.yesterdayVipReward.toString())
        // New member and VIP counts are counts, not amounts, so they skip price formatting.
        activity.labelYesterdayFansCount.secondTextView.text = entity.yesterdayNewMembers.toString()
        activity.labelYesterdayMemberCount.secondTextView.text = entity.yesterdayNewVip.toString()

        activity.labelMonthIncome.secondTextView.text = formatPrice(entity.monthMoney.toString())
        activity.labelMonthOrderProfit.secondTextView.text = formatPrice(entity.monthOrderCommission.toString())
        activity.labelMonthMemberRechargeReward.secondTextView.text = formatPrice(entity.monthVipReward.toString())

        // usableMoney is passed to formatPrice directly without toString, like historyMoney below.
        activity.tvLabelWithdrawValue.text = formatPrice(entity.usableMoney)

        activity.labelTotalIncome.secondTextView.text = formatPrice(entity.historyMoney)
        activity.labelTotalWithdraw.secondTextView.text = formatPrice(entity.haveWithdrawalMoney.toString())
        activity.labelUnSettlement.secondTextView.text = formatPrice(entity.noSettlementMoney.toString())
    }
}
