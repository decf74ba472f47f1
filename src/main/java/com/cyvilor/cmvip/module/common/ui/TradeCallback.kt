/*
 * Logs trade results; a failure message is shown to the user only when the code is -1, and success
 * is only logged.
 */
package com.cyvilor.cmvip.module.common.ui

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult
import com.alibaba.baichuan.trade.common.utils.AlibcLogger
import io.github.evnevan.android.utilities.ToastUtils

class TradeCallback internal constructor() : AlibcTradeCallback {
  override fun onFailure(code: Int, msg: String) {
    AlibcLogger.e("MainActivity", "code=$code, msg=$msg")
    if (code == -1) {
      ToastUtils.show(msg)
    }
  }

  override fun onTradeSuccess(tradeResult: AlibcTradeResult) {
    AlibcLogger.i("MainActivity", "request success")
  }
}
