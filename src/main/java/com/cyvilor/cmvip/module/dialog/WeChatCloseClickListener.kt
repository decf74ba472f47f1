/*
 * Handles the close control of WechatServiceDialog: each click is wrapped as a join point and a
 * WeChatCopyClickInvoker closure, whose run calls back into dismissDialog here. The aspect decides
 * whether that closure proceeds. The static join-point part is created once, during class
 * initialization.
 */
package com.cyvilor.cmvip.module.dialog

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class WeChatCloseClickListener(private val dialog: WechatServiceDialog) : View.OnClickListener {
    override fun onClick(it: View) {
        // makeJP records this listener as both this and target, and the clicked view as the
        // argument.
        val joinPoint = Factory.makeJP(clickJoinPoint, this, this, it)
        val aspect = AspectManager.aspectOf()
        // 点击逻辑交由切面执行
        aspect.aroundClick(WeChatCopyClickInvoker(arrayOf(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var clickJoinPoint: JoinPoint.StaticPart? = null

        private fun initJoinPoints() {
            val factory = Factory("WeChatDialogFragment.kt", WeChatCloseClickListener::class.java)
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick",
                    "com.cyvilor.cmvip.module.dialog.WeChatDialogFragment\$initVariables\$2", "android.view.View", "it", "", "void"), 41)
        }


        init {
            initJoinPoints()
        }

        fun dismissDialog(listener: WeChatCloseClickListener, view: View, joinPoint: JoinPoint) {
            // This only dismisses the dialog; the view and the join point go unused.
            listener.dialog.dismiss()
        }
    }
}
