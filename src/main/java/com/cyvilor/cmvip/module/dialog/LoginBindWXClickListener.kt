/*
 * Handles the bind button in LoginBindWXDialog: each click becomes a join point plus a
 * LoginBindWXBindInvoker closure, both given to the click aspect. Only if the aspect proceeds does
 * openWeChatLogin create a fresh Wechat platform and pass it to the dialog's bind routine. The
 * static join-point part is created once, in the companion's init.
 */
package com.cyvilor.cmvip.module.dialog

import android.view.View
import cn.sharesdk.wechat.friends.Wechat
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class LoginBindWXClickListener(private val dialog: LoginBindWXDialog) : View.OnClickListener {

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(clickJoinPoint, this, this, it)
        val aspect = AspectManager.aspectOf()
        // 点击逻辑交由切面执行
        aspect.aroundClick(LoginBindWXBindInvoker(arrayOf(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var clickJoinPoint: JoinPoint.StaticPart? = null

        private fun initJoinPoints() {
            val factory = Factory("LoginBindWXDialog.kt", LoginBindWXClickListener::class.java)
            clickJoinPoint = factory.makeSJP(
                "method-execution", factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.cyvilor.cmvip.module.dialog.LoginBindWXDialog\$initVariables\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ), 46
            )
        }

        /**
         * The companion init runs when the class initializes, before any onClick can read
         * clickJoinPoint.
         */
        init {
            initJoinPoints()
        }

        fun openWeChatLogin(listener: LoginBindWXClickListener, view: View, joinPoint: JoinPoint) {
            // A new Wechat instance is made on every click, so the dialog's current
            // platformActionListener is applied to each attempt.
            LoginBindWXDialog.onWeChatAuthorized(listener.dialog, Wechat())
        }
    }
}
