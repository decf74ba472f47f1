/*
 * After the base success handling, flips the model's collection state when the VIP collection
 * request succeeds. The returned list is not read.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cmvip.VipCollectionEntity
import io.github.evnevan.pomelo.BaseSubscriber

class VipCollectionSubscriber(private val model: GoodDetailModel) : BaseSubscriber<BaseResponse<List<VipCollectionEntity>>>() {

    override fun onSuccess(resp: BaseResponse<List<VipCollectionEntity>>) {
        super.onSuccess(resp)

        model.collectionState.set(!model.collectionState.get())
    }

}
