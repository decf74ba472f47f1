// Stand-in for Alibaba Baichuan's AlibcTradeResult (Taobao trade SDK): a finished trade, which only the Taobao app
// reports; the stand-in never has one.
package com.alibaba.baichuan.trade.biz.context

class AlibcTradeResult
