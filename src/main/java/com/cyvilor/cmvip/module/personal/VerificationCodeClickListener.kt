/*
 * Submits the entered verification code for the cached user's phone after the click passes through
 * the click aspect. onClick builds a join point from the companion's static part, packs it with
 * the listener and view into a VerificationCodeClickClosure, and hands it to
 * AspectManager.aroundClick; the closure then calls requestVerificationCode. That method checks
 * the code field and sends a verifyCode request through the activity's loginService, using
 * NetworkServiceProvider's transformer. StringResponseObserver then opens the modify-phone screen
 * or toasts the error.
 */
package com.cyvilor.cmvip.module.personal

import android.text.TextUtils
import android.view.View
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.libaspect.AspectManager
import io.github.evnevan.android.utilities.ToastUtils
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class VerificationCodeClickListener(val activity: VerificationPersonalActivity) :
    View.OnClickListener {
    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, it)
        AspectManager.aspectOf()
            .aroundClick(VerificationCodeClickClosure(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            initJoinPointStaticPart()
        }

        private fun initJoinPointStaticPart() {
            val factory = Factory("VerificationPersonalActivity.kt", VerificationCodeClickListener::class.java)
            joinPointStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.cyvilor.cmvip.module.personal.VerificationPersonalActivity\$initView\$2",
                    "android.view.View", "it", "", "void"
                ),
                98
            )
        }

        @JvmStatic
        fun requestVerificationCode(listener: VerificationCodeClickListener, view: View?, joinPoint: JoinPoint?) {
            with(listener.activity) {

                // An empty code stops here with a toast, and no request is sent; return@with
                // leaves only the with block, which is the whole method body.
                if (TextUtils.isEmpty(bindGetCode2.inputText)) {
                    ToastUtils.show("请填写验证码~")
                    return@with
                }

                loginService
                    .verifyCode(
                        NetworkServiceProvider.buildRequest(
                            "mobile" to RealmUserManager.getInstance().userInfo!!.phone,
                            "type" to 4,
                            "code" to bindGetCode2.inputText
                        )
                    )
                    .compose(NetworkServiceProvider.transformer(this))
                    .subscribe(StringResponseObserver())
            }
        }
    }
}
