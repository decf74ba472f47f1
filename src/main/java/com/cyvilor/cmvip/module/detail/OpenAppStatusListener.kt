/*
 * Passes a fixed message to g_2.b for status codes 0, 2, 3, 4 and -1100; msg is unused and any
 * other code does nothing.
 */
package com.cyvilor.cmvip.module.detail

import com.kepler.jd.Listener.OpenAppAction
import io.github.evnevan.android.utilities.g_2

object OpenAppStatusListener : OpenAppAction {

    override fun onStatus(code: Int, msg: String?) {
        when (code) {
            0 -> g_2.b("成功")
            2 -> g_2.b("协议错误")
            3 -> g_2.b("未安装京东")
            4 -> g_2.b("不在白名单")
            -1100 -> g_2.b("网络异常")
        }
    }
}
