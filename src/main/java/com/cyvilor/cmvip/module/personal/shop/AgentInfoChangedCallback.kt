/*
 * Pushes the agent held by the activity's model into the proxy shop screen on each change: today's
 * income and order texts, then a pager rebind. A null agent or a missing pager adapter throws.
 */
package com.cyvilor.cmvip.module.personal.shop

import androidx.databinding.Observable

class AgentInfoChangedCallback(private val activity: ProxyShopActivity) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val agent = activity.model.agentEntity.get()!!
        activity.dataBinding.tvTodayIncome.text = agent.todayForecastFc
        activity.dataBinding.tvTodayOrder.text = agent.todayOrder

        activity.dataBinding.viewPager.adapter!!.notifyDataSetChanged()
    }

}
