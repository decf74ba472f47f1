/*
 * Handles a coupon lookup for WebviewActivity. On success it reveals the goods-share layout and
 * writes the returned commission into both the share tip and the buy tip. On failure it passes a
 * "find product failed" message to g_2.b, then lets the c_2 base handle the error.
 */
package com.cyvilor.cmvip.module.common.ui

import android.app.Activity
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespSearchCoupon
import io.github.evnevan.android.utilities.g_2
import io.github.evnevan.pomelo.b.a_2
import io.github.evnevan.pomelo.c_2

class SearchCouponCallback(private val activity: WebviewActivity, ownerActivity: Activity?, config: a_2) : c_2<BaseResponse<RespSearchCoupon>>(ownerActivity, config) {

  override fun onSuccess(resp: BaseResponse<RespSearchCoupon>) {
    activity.showGoodShareLayout()
    // With a commission of 12.5, the tips read 分享赚¥12.5 and 购买赚¥12.5.
    activity.tvShareTip.text = "分享赚¥${resp.data.commission}"
    activity.tvBuyTip.text = "购买赚¥${resp.data.commission}"
  }

  override fun onError(throwable: Throwable) {
    g_2.b("查找商品失败")
    super.onError(throwable)
  }
}
