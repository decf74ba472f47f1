/*
 * Handles the close icon of LoginBindWXDialog: each click is wrapped as a join point and a
 * LoginBindWXCloseInvoker closure for the click aspect. dismissDialog closes the dialog only when
 * the aspect proceeds. The static join-point part is built once, at class initialization.
 */
package com.cyvilor.cmvip.module.dialog

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class LoginBindWXCloseClickListener(private val dialog: LoginBindWXDialog) : View.OnClickListener {

    override fun onClick(it: View) {
        // The listener is both this and target of the join point, and the clicked view is its only
        // argument.
        val joinPoint = Factory.makeJP(clickJoinPoint, this, this, it)
        val aspect = AspectManager.aspectOf()
        // 点击逻辑交由切面执行
        aspect.aroundClick(LoginBindWXCloseInvoker(arrayOf(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var clickJoinPoint: JoinPoint.StaticPart? = null

        private fun initJoinPoints() {
            val factory = Factory("LoginBindWXDialog.kt", LoginBindWXCloseClickListener::class.java)
            clickJoinPoint = factory.makeSJP(
                "method-execution", factory.makeMethodSig(
                    "11", "onClick",
                    "com.cyvilor.cmvip.module.dialog.LoginBindWXDialog\$initVariables\$2", "android.view.View",
                    "it", "", "void"
                ), 49
            )
        }

        init {
            initJoinPoints()
        }

        fun dismissDialog(listener: LoginBindWXCloseClickListener, view: View, joinPoint: JoinPoint) {
            // The view and the join point go unused; closing only dismisses the dialog and reports
            // nothing to any bind listener.
            listener.dialog.dismiss()
        }
    }
}
