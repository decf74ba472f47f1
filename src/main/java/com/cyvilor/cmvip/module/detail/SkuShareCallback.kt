/*
 * Creates an order for a chosen sku, ignoring a null sku; otherwise the skuId, the count string as
 * given and the inviteCode of RealmUserManager's user go to the activity model's createOrder.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.home.RespSelfGoodsDetail

class SkuShareCallback(private val listener: SkuClickListener) : (RespSelfGoodsDetail.Sku?, String) -> Unit  {

    override fun invoke(sku: RespSelfGoodsDetail.Sku?, count: String) {
        shareSku(sku, count)
    }

    fun shareSku(sku: RespSelfGoodsDetail.Sku?, count: String) {
        sku?.let {
            val userInfo = RealmUserManager.getInstance().getUserInfo()

            listener.activity.model.createOrder(listener.activity, it.skuId, count, userInfo.inviteCode)
        }
    }
}
