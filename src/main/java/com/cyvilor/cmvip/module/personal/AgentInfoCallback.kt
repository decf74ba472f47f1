/*
 * Fills a CommissionFragment's income text views when its agent data changes: type 0 shows amount
 * as the headline, any other type shows reward, and the three summary counts are copied either
 * way.
 */
package com.cyvilor.cmvip.module.personal

import androidx.databinding.Observable

class AgentInfoCallback(private val fragment: CommissionFragment) :
    Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sb: Observable?, propertyId: Int) {
        val agentEntity = fragment.model.agentEntity.get()!!
        val type = fragment.arguments!!.getInt("type")
        if (type == 0) {
            fragment.tvIncome.text = agentEntity.amount
        } else {
            fragment.tvIncome.text = agentEntity.reward
        }
        fragment.tvPendSettlementCount.text = agentEntity.forecastFc
        fragment.tvSettledCount.text = agentEntity.lastMonthFc
        fragment.tvHistoryIncomeCount.text = agentEntity.allAmount
    }
}
