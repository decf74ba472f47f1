/*
 * Stores each response's shop info payload in the model's shopInfoData, including a null payload.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespShopInfo
import io.github.evnevan.pomelo.BaseSubscriber

class ShopInfoObserver(private val model: GoodDetailModel) : BaseSubscriber<BaseResponse<RespShopInfo>>() {
  override fun onNext(resp: BaseResponse<RespShopInfo>) {
    model.shopInfoData.set(resp.data)
  }
}
