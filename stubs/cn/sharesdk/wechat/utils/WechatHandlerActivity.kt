// Stand-in for ShareSDK's WechatHandlerActivity (the WXEntryActivity base, which WeChat starts with a message). No
// WeChat app is here to send one, so it hands on none and closes.
package cn.sharesdk.wechat.utils

import android.app.Activity
import android.os.Bundle

open class WechatHandlerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }

    open fun onGetMessageFromWXReq(msg: WXMediaMessage) {
    }

    open fun onShowMessageFromWXReq(msg: WXMediaMessage) {
    }
}
