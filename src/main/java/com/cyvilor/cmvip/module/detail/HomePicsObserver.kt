/*
 * Copies each response's image list straight into the model's imageItems, including a null
 * payload.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.Image
import io.github.evnevan.pomelo.BaseSubscriber

class HomePicsObserver(private val model: GoodDetailModel) : BaseSubscriber<BaseResponse<List<Image>>>() {
  override fun onNext(resp: BaseResponse<List<Image>>) {
    model.imageItems.set(resp.data)
  }
}
