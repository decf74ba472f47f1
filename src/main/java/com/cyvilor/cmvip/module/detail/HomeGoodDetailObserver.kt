/*
 * Writes the result of a goods-detail request into GoodDetailModel's observable fields, which
 * drive the page. A response with data sets the page to its normal state. It then fills
 * recommendations, the commission tips, pictures, the detail itself, the favourite flag and the
 * source prefix. A missing payload or an error only changes the page state.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespGoodDetail
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.pomelo.BaseSubscriber
import java.io.IOException

class HomeGoodDetailObserver(private val model: GoodDetailModel) : BaseSubscriber<BaseResponse<RespGoodDetail>>() {
  override fun onNext(resp: BaseResponse<RespGoodDetail>) {
    val responseData = resp.data
    // A null payload leaves every other model field as it was and only shows the empty state.
    if (responseData == null) {
      model.pageStateObservable.set(PageState.NO_DATA)
      return
    }

    model.pageStateObservable.set(PageState.ORIGIN)

    /**
     * 猜你喜欢
     */
    if (responseData.guessLike != null) {
      model.recommendItems.set(responseData.guessLike)
    }

    /**
     * 购买省和 分享赚
     */
    model.buyTip.set(responseData.commission.toString())
    model.shareTip.set(responseData.purchase_earn.toString())

    /**
     * 图片
     */
    if (!responseData.homePics.isNullOrEmpty()) {
      // A null or empty picture list keeps whatever titleItems already held.
      model.titleItems.set(responseData.homePics)
    }

    /**
     * 商品信息data
     */
    model.goodDetailData.set(responseData)

    /**
     * 是否收藏
     */
    model.collectionState.set(responseData.isCollection == "1")

    /**
     * 设置商品前缀
     */
    model.sourcePrefix = responseData.ids

    model.shareTip.set(responseData.purchase_earn.toString())
    model.buyTip.set(responseData.commission.toString())
  }

  override fun onError(throwable: Throwable) {
    super.onError(throwable)

    if (throwable is IOException) {
      // I/O failures, such as a lost connection, show the no-network state; any other error shows
      // the empty state.
      model.pageStateObservable.set(PageState.NO_NETWORK)
    } else {
      model.pageStateObservable.set(PageState.NO_DATA)
    }
  }
}
