/*
 * Takes a goods detail response, resets the model's page state and copies the product's images,
 * detail and tip amounts into the model's observable fields.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespSelfGoodsDetail

class SelfGoodsDetailObserver internal constructor(private val model: SelfGoodsDetailModel) :
    io.github.evnevan.pomelo.a_2<BaseResponse<RespSelfGoodsDetail>>() {

    override fun c(resp: BaseResponse<RespSelfGoodsDetail>) {
        super.c(resp)

        model.pageStateObservable.set(io.github.evnevan.android.widget.h_2.ORIGIN)

        // An empty banner list leaves the earlier images in place instead of clearing them.
        if (resp.data.product.banner.isNotEmpty()) {
            //如果有值继续设置
            model.mainItems.set(resp.data.product.banner)
        }
        if (resp.data.product.imageArray.isNotEmpty()) {
            //如果有值继续设置
            model.extraItems.set(resp.data.product.imageArray)
        }
        model.goodsDetail.set(resp.data)

        // shareTip stores the earnings as text through toString, while buyTip takes estiCommission
        // as it is.
        model.shareTip.set(resp.data.product.purchase_earn.toString())
        model.buyTip.set(resp.data.product.estiCommission)
    }

}
