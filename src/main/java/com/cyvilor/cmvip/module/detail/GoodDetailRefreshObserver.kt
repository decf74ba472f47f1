/*
 * Applies the same response-to-model mapping as GoodDetailObserver: detail data, title pictures,
 * tip texts, collection flag, sourcePrefix and recommendations go into GoodDetailModel, and then
 * the page state becomes ORIGIN. Errors set NO_NETWORK for IOException and NO_DATA for anything
 * else, after the base class has handled them.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespGoodDetail
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.pomelo.BaseSubscriber
import java.io.IOException

/**
 * 获取商品详情数据的Observer
 */
class GoodDetailRefreshObserver(private val model: GoodDetailModel) :
    BaseSubscriber<BaseResponse<RespGoodDetail>>() {

    override fun onSuccess(resp: BaseResponse<RespGoodDetail>) {
        // Null data makes the whole success path a no-op, so the page stays in whatever state it
        // was in.
        resp.data?.let { respGoodDetail ->
            model.goodDetailData.set(respGoodDetail)
            // The title items are replaced only when there is at least one picture.
            respGoodDetail.homePics?.takeIf { pics -> pics.isNotEmpty() }?.let {
                model.titleItems.set(it)
            }
            // The earnings and commission values are converted to text with string templates.
            model.shareTip.set("${respGoodDetail.purchase_earn}")
            model.buyTip.set("${respGoodDetail.commission}")
            // Collected only when isCollection equals "1"; for example, "0" yields false.
            model.collectionState.set(respGoodDetail.isCollection == "1")
            model.sourcePrefix = respGoodDetail.ids

            // The recommendation list is updated only when guessLike is present.
            respGoodDetail.guessLike?.let {
                model.recommendItems.set(it)
            }

            //加载成功
            model.pageStateObservable.set(PageState.ORIGIN)
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        if (throwable is IOException) {
            model.pageStateObservable.set(PageState.NO_NETWORK)
        } else {
            model.pageStateObservable.set(PageState.NO_DATA)
        }
    }
}
