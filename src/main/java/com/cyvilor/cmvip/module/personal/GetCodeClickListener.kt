/*
 * A click handler for a GetCodeTextView that picks one of three requests by its type. When a reply
 * arrives, an observer restarts the view's timer. onClick packs the listener, the view and a
 * JoinPoint into a GetCodeClickProxy for AspectManager's around advice, whose run calls
 * requestCode. Each observer receives this listener so it can reach view.timer.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.libaspect.AspectManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * type is fixed at construction, so one listener always issues the same kind of request. Any value
 * other than 0, 1 or 2 makes every click do nothing.
 */
internal class GetCodeClickListener(val view: GetCodeTextView, val type: Int) : View.OnClickListener {

    override fun onClick(it: View?) {
        val joinPoint = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectManager.aspectOf().around(GetCodeClickProxy(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var onClickStaticPart: JoinPoint.StaticPart? = null

        private fun initJoinPoints() {
            val factory = Factory("GetCodeTextView.kt", GetCodeClickListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.GetCodeTextView\$init\$1", "android.view.View", "it", "", "void"), 64)

        }
        init {
            initJoinPoints()
        }

        @JvmStatic
        fun requestCode(listener: GetCodeClickListener, it: View?, joinPoint: JoinPoint) {
            // 0、1 发送短信验证码（type 4 / 3），2 校验手机号
            when (listener.type) {
            // The mobile value is the view's code field. The request runs on Schedulers.io() and
            // the reply is observed on the Android main thread, which is where the observer starts
            // the timer.
            0 -> listener.view.loginService.sendCode(NetworkServiceProvider.params(Pair("mobile", listener.view.code), Pair("type", 4))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(BindCodeObserver(listener))
            1 -> listener.view.loginService.sendCode(NetworkServiceProvider.params(Pair("mobile", listener.view.code), Pair("type", 3))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SendCodeObserver(listener))
            2 -> listener.view.programRepository.verifyCode(Pair("mobile", listener.view.code)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(VerifyCodeObserver(listener))
            else ->{
                }
            }
        }
    }
}
