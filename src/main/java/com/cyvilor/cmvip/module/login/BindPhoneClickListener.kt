/*
 * Routes the phone-submit click on BindPhoneActivity through AspectManager's aroundClick: onClick
 * builds a join point from the shared static part, packs listener, view and join point into an
 * OnClickAspectCall, and that closure, when run, calls submitPhone to send a code to the number
 * typed in etInputPhone.
 */
package com.cyvilor.cmvip.module.login

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class BindPhoneClickListener(private val activity: BindPhoneActivity) :
    View.OnClickListener {
    override fun onClick(it: View) {
        // the click body runs through the aspect's around advice
        Factory.makeJP(joinPoints, this, this, it).apply {
            AspectManager.aspectOf()
                    .aroundClick(OnClickAspectCall(arrayOf<Any?>(this@BindPhoneClickListener, it, this)).linkClosureAndJoinPoint(69648))
        }
    }

    companion object {
        /**
         * Set once in the companion's init block, which runs before the first onClick can read it.
         */
        private lateinit var joinPoints: JoinPoint.StaticPart

        fun submitPhone(
            it: BindPhoneClickListener,
            view: View?,
            joinPoint: JoinPoint
        ) {
            it.activity.model.sendPhoneCode(it.activity.etInputPhone.text.toString())
        }

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            Factory("BindPhoneActivity.kt", BindPhoneClickListener::class.java).also { factory ->
                joinPoints = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.login.BindPhoneActivity\$initView\$1", "android.view.View", "it", "", "void"), 47)
            }
        }
    }
}
