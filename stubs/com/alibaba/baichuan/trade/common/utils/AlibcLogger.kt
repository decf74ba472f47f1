// Stand-in for Alibaba Baichuan's AlibcLogger (Taobao trade SDK): logs to android.util.Log.
package com.alibaba.baichuan.trade.common.utils

import android.util.Log

object AlibcLogger {
    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
