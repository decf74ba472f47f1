/*
 * Routes a click on LoginSelectorActivity through AspectManager's aroundClick: onClick creates a
 * join point from the shared static part and wraps listener, view and join point in a
 * LoginSelectorClickCall, whose run calls closeActivity to finish the activity.
 */
package com.cyvilor.cmvip.module.login

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class LoginSelectorClickListener(private val activity: LoginSelectorActivity) :
    View.OnClickListener {
    override fun onClick(it: View) {
        // the click body runs through the aspect's around advice
        Factory.makeJP(joinPoints, this, this, it).apply {
            AspectManager.aspectOf()
                    .aroundClick(LoginSelectorClickCall(arrayOf<Any?>(this@LoginSelectorClickListener, it, this)).linkClosureAndJoinPoint(69648))
        }
    }

    companion object {
        /**
         * Assigned in the companion's init block, which runs before onClick first reads it.
         */
        private lateinit var joinPoints: JoinPoint.StaticPart

        /**
         * The view and join point are unused; only the listener's activity is needed.
         */
        fun closeActivity(it: LoginSelectorClickListener, view: View?, joinPoint: JoinPoint) {
            it.activity.finish()
        }

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            Factory("LoginSelectorActivity.kt", LoginSelectorClickListener::class.java).also { factory ->
                joinPoints = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.login.LoginSelectorActivity\$initClickListen\$1", "android.view.View", "it", "", "void"), 97)
            }
        }
    }
}
