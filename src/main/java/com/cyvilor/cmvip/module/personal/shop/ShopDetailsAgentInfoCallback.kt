/*
 * Fills the shop details rows from the model's agent on each change: real name, aid and createtime
 * as right-hand texts. A null agent throws.
 */
package com.cyvilor.cmvip.module.personal.shop

import androidx.databinding.Observable

class ShopDetailsAgentInfoCallback(private val activity: ShopDetailsActivity) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val agent = activity.model.agentEntity.get()!!
        activity.setShopName.setRightText(agent.realname)
        activity.setShopId.setRightText(agent.aid)
        activity.setShopBindDate.setRightText(agent.createtime)
    }

}
