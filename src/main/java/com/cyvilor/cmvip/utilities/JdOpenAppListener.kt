/*
 * Shared status callback for opening the external app page: codes 0, 2, 3, 4 and -1100 each pass a
 * fixed message to g.b. Other codes and the message argument are ignored.
 */
package com.cyvilor.cmvip.utilities

import com.kepler.jd.Listener.OpenAppAction
import io.github.evnevan.android.utilities.ToastUtils as g

internal class JdOpenAppListener : OpenAppAction {
  companion object {
    val instance = JdOpenAppListener()
  }

  override fun onStatus(state: Int, message: String?) {
    when (state) {
      0 -> {
        g.b("成功")
      }
      2 -> {
        g.b("协议错误")
      }
      3 -> {
        g.b("未安装京东")
      }
      4 -> {
        g.b("不在白名单")
      }
      -1100 -> {
        g.b("网络异常")
      }
    }
  }
}
