/*
 * Copies a loaded goods-detail response into GoodDetailModel's observable fields and then sets the
 * page state to ORIGIN. The state is set last, so the content state is shown only after the fields
 * are filled. A failed request sets the page state to NO_NETWORK for I/O errors and NO_DATA
 * otherwise.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespGoodDetail
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.pomelo.BaseSubscriber
import java.io.IOException

class GoodDetailObserver(private val model: GoodDetailModel) : BaseSubscriber<BaseResponse<RespGoodDetail>>() {

    override fun onSuccess(resp: BaseResponse<RespGoodDetail>) {
        // When data is null, nothing in the model changes, including the page state.
        resp.data?.let {
            model.goodDetailData.set(it)
            // Null or empty homePics keeps the titleItems value that was there before.
            it.homePics?.takeIf { pics -> pics.isNotEmpty() }?.let {
                model.titleItems.set(it)
            }
            model.shareTip.set("${it.purchase_earn}")
            model.buyTip.set("${it.commission}")
            // Only the exact string "1" counts as collected; "0" or null gives false.
            model.collectionState.set(it.isCollection == "1")
            model.sourcePrefix = it.ids

            // A null guessLike leaves recommendItems unchanged.
            it.guessLike?.let {
                model.recommendItems.set(it)
            }

            //加载成功
            model.pageStateObservable.set(PageState.ORIGIN)
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        if(throwable is IOException){
            model.pageStateObservable.set(PageState.NO_NETWORK)
        }else{
            // Any error that is not an IOException is shown as NO_DATA.
            model.pageStateObservable.set(PageState.NO_DATA)
        }
    }
}
