/*
 * On each property change, hands the product from the model's goodsDetail to the title adapter; a
 * null detail or product leaves the adapter unchanged.
 */
package com.cyvilor.cmvip.module.detail

import androidx.databinding.Observable
import com.cyvilor.cmvip.data.entity.home.RespSelfGoodsDetail
import com.cyvilor.cmvip.module.vlayout.SelfGoodsTitleAdapter

class ProductChangeCallback(private val activity: SelfGoodsDetailActivity, private val adapter: SelfGoodsTitleAdapter) : androidx.databinding.Observable.OnPropertyChangedCallback() {
  override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
    val selfGoodsDetail: RespSelfGoodsDetail? = activity.model.goodsDetail.get()
    val product = selfGoodsDetail?.product
    if (product != null) {
      adapter.setProduct(product)
    }
  }
}
