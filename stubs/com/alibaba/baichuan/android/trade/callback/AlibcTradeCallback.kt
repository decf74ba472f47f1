// Stand-in for Alibaba Baichuan's AlibcTradeCallback (Taobao trade SDK): the outcome of AlibcTrade.openByUrl.
package com.alibaba.baichuan.android.trade.callback

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult

interface AlibcTradeCallback {
    fun onTradeSuccess(tradeResult: AlibcTradeResult)

    fun onFailure(code: Int, msg: String)
}
