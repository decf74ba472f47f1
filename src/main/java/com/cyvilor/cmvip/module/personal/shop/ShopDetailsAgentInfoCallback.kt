package com.cyvilor.cmvip.module.personal.shop

import androidx.databinding.Observable

class ShopDetailsAgentInfoCallback(private val activity: ShopDetailsActivity) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // sender and propertyId are ignored, so any change refills all three rows; a null
        // agentInfo throws.
        val agent = activity.model.agentInfo.get()!!
        activity.setShopName2.rightText = agent.realname
        activity.setShopId2.rightText = agent.aid
        activity.setShopBindDate2.rightText = agent.createtime
    }

}
