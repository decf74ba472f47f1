/*
 * On a successful add-collection reply, stores the returned ids on the model and flips its
 * collection state.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.data.entity.BaseResponse
import io.github.evnevan.pomelo.BaseSubscriber

class GoodDetailSubscriber(private val model: GoodDetailModel) : BaseSubscriber<BaseResponse<AddCollectionGoodEntity>>() {
    override fun onSuccess(resp: BaseResponse<AddCollectionGoodEntity>) {
        super.onSuccess(resp)
        model.sourcePrefix = resp.data.ids

        // A toggle, not a set to true.
        model.collectionState.set(!model.collectionState.get())
    }
}
