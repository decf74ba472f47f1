/*
 * Routes the one-click login tap through AspectManager's around-click advice instead of running
 * the body directly. onClick packs the listener, the view and a fresh join point into a
 * LoginClickTask closure. The static requestPhoneState_aroundBody0 holds the click body, which
 * asks RxPermissions for READ_PHONE_STATE and passes the result to PermissionResultConsumer.
 */
package com.cyvilor.cmvip.module.login

import android.Manifest
import android.annotation.SuppressLint
import android.view.View
import com.cyvilor.libaspect.AspectManager
import com.tbruyelle.rxpermissions2.RxPermissions
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/** One-click login: asks for the phone state, then [PermissionResultConsumer] opens the carrier's auth page. */
class PhoneLoginClickListener(val activity: LoginSelectorActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val joinPoint = Factory.makeJP(staticPart, this, this, view)
        AspectManager.aspectOf().aroundClick(LoginClickTask(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Built once when the class loads and reused by every click; its signature names this
         * listener's onClick.
         */
        private val staticPart: JoinPoint.StaticPart = Factory("LoginSelectorActivity.kt", PhoneLoginClickListener::class.java).let {
            it.makeSJP("method-execution", it.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.login.PhoneLoginClickListener", "android.view.View", "view", "", "void"), 0)
        }

        @JvmStatic
        @SuppressLint("CheckResult")
        fun `requestPhoneState_aroundBody0`(listener: PhoneLoginClickListener, view: View, joinPoint: JoinPoint) {
            RxPermissions(listener.activity).request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(PermissionResultConsumer(listener))
        }
    }
}
