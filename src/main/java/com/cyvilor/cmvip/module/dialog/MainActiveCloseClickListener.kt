/*
 * Handles the close icon of MainActiveDialog by wrapping each click in a join point and a
 * MainActiveCloseInvoker closure for the click aspect. When the aspect proceeds,
 * invokeCloseCallback passes the clicked view to the dialog's click callback. The static
 * join-point part is created once, at class initialization.
 */
package com.cyvilor.cmvip.module.dialog

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class MainActiveCloseClickListener(private val dialog: MainActiveDialog) : View.OnClickListener {

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(clickJoinPoint, this, this, it)
        val aspect = AspectManager.aspectOf()
        // 点击逻辑交由切面执行
        aspect.aroundClick(MainActiveCloseInvoker(arrayOf(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var clickJoinPoint: JoinPoint.StaticPart? = null

        init {
            val factory = Factory("MainActiveDialog.kt", MainActiveCloseClickListener::class.java)
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick",
                    "com.cyvilor.cmvip.module.dialog.MainActiveDialog\$initVariables\$1", "android.view.View", "it", "", "void"), 28)
        }

        fun invokeCloseCallback(listener: MainActiveCloseClickListener, view: View, joinPoint: JoinPoint) {
            // This does not dismiss the dialog, and with no callback set the click does nothing.
            // The image click calls this same callback, so the callback receives whichever view
            // was tapped.
            listener.dialog.getClickCallback()?.invoke(view)
        }
    }
}
