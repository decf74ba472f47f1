/*
 * Handles the copy control of WechatServiceDialog: each click becomes a join point plus a
 * WeChatCopyContentInvoker closure for the click aspect. When the aspect proceeds,
 * copyContentAndOpenWechat copies the dialog's content argument to the clipboard and then asks
 * ShareManager to open WeChat. The static join-point part is built once, at class initialization.
 */
package com.cyvilor.cmvip.module.dialog

import android.view.View
import com.cyvilor.cmvip.manager.ShareManager
import com.cyvilor.cmvip.utilities.copyToClipboard
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * 复制内容并打开微信
 */
internal class WeChatCopyClickListener(val dialog: WechatServiceDialog) : View.OnClickListener {
    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(clickJoinPoint, this, this, it)
        val aspect = AspectManager.aspectOf()
        // 点击逻辑交由切面执行
        aspect.aroundClick(WeChatCopyContentInvoker(arrayOf(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var clickJoinPoint: JoinPoint.StaticPart? = null

        private fun initJoinPoints() {
            val factory = Factory("WeChatDialogFragment.kt", WeChatCopyClickListener::class.java)
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick",
                "com.cyvilor.cmvip.module.dialog.WeChatDialogFragment\$initVariables\$1", "android.view.View", "it", "", "void"), 37)
        }

        init {
            initJoinPoints()
        }

        fun copyContentAndOpenWechat(listener: WeChatCopyClickListener, view: View, joinPoint: JoinPoint) {
            // This throws if the dialog has no arguments bundle, and a missing content key gives
            // null.
            val bundle = listener.dialog.arguments!!
            val content = bundle.getString("content")

            // orEmpty turns a missing value into an empty copy, and WeChat is still opened
            // afterwards.
            content.orEmpty().copyToClipboard()

            ShareManager.getInstanceLazy().openWechat()
        }
    }
}
