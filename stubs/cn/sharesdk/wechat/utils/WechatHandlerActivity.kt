// Stand-in for ShareSDK's WechatHandlerActivity (the WXEntryActivity base, which WeChat starts with a message). No
// WeChat app is here; the intent that starts it carries the message as the settings-like extras
// "standin.wechat.request" ("get": WeChat asks the app for a message, "show": WeChat shows one of the app's messages)
// and "standin.wechat.ext_info" (the app's data in it). It hands the message on, then closes.
package cn.sharesdk.wechat.utils

import android.app.Activity
import android.os.Bundle

open class WechatHandlerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = WXMediaMessage(intent.getStringExtra("standin.wechat.ext_info")?.let { WXAppExtendObject(it) })
        when (intent.getStringExtra("standin.wechat.request")) {
            "get" -> onGetMessageFromWXReq(message)
            "show" -> onShowMessageFromWXReq(message)
        }
        finish()
    }

    open fun onGetMessageFromWXReq(msg: WXMediaMessage) {
    }

    open fun onShowMessageFromWXReq(msg: WXMediaMessage) {
    }
}
