/*
 * Receives outcomes of trades opened through AlibcTrade.openByUrl. Every failure is logged with
 * its code and message, but only code -1 also shows the message as a toast. Success is only
 * logged.
 */
package com.cyvilor.cmvip.utilities

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult
import com.alibaba.baichuan.trade.common.utils.AlibcLogger
import io.github.evnevan.android.utilities.ToastUtils

internal class TradeCallback : AlibcTradeCallback {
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
