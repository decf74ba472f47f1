/*
 * Click handler for the GPS dialog's button that wraps each click in an AspectJ join point and a
 * GpsSettingsClickInvoker closure and passes both to AspectManager's aroundClick. The real action,
 * openSecuritySettings, runs only if the aspect proceeds with that closure. The static join-point
 * part is built once, when the class initializes.
 */
package com.cyvilor.cmvip.module.dialog

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class GpsSettingsClickListener(private val dialog: GpsDialog) : View.OnClickListener {

    override fun onClick(it: View) {
        // Each click gets a new join point, with this listener as both this and target and the
        // clicked view as its argument.
        val joinPoint = Factory.makeJP(clickJoinPoint, this, this, it)
        val aspect = AspectManager.aspectOf()
        // 点击逻辑交由切面执行
        aspect.aroundClick(GpsSettingsClickInvoker(arrayOf(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var clickJoinPoint: JoinPoint.StaticPart? = null

        /**
         * This runs during class initialization, so clickJoinPoint is set before any instance can
         * receive a click.
         */
        init {
            val factory = Factory("GpsDialog.kt", GpsSettingsClickListener::class.java)
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick",
                    "com.cyvilor.cmvip.module.dialog.GpsDialog\$initVariables\$1", "android.view.View", "it", "", "void"), 29)
        }

        /**
         * 进入安全设置
         */
        fun openSecuritySettings(listener: GpsSettingsClickListener, view: View, joinPoint: JoinPoint) {
            // Fragment.startActivity throws IllegalStateException if the dialog is no longer
            // attached by the time the aspect proceeds.
            val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
            listener.dialog.startActivity(intent)
        }
    }
}
