/*
 * Send-code button listener routed through the click aspect. onClick builds a join point from the
 * static part prepared once in the companion init and wraps listener, view and join point in
 * SendCodeClickProxy for AspectManager.aroundClick. The proxy calls SendCode, which requests a
 * code for the typed phone number and passes the result to SendCodeCallback.
 */
package com.cyvilor.cmvip.module.login

import android.view.View

import com.cyvilor.libaspect.AspectManager

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class SendCodeClickListener(val activity: PhoneLoginActivity) : View.OnClickListener {

    companion object {
        private lateinit var joinPoint: JoinPoint.StaticPart

        private fun initAspectPoints() {
            val factory = Factory("PhoneLoginActivity.kt", SendCodeClickListener::class.java)
            joinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.login.PhoneLoginActivity\$initClickListener\$2", "android.view.View", "it", "", "void"), 155)
        }

        fun SendCode(listener: SendCodeClickListener, view: View?, joinPoint: JoinPoint) {
            //注意 这里的listener，就是this
            listener.activity.model.sendPhoneCode(listener.activity.etInputPhone.text.toString()).subscribe(SendCodeCallback(listener))
        }

        init {
            initAspectPoints()
        }
    }

    override fun onClick(p0: View?) {
        val jp = Factory.makeJP(joinPoint, this, this, p0)
        AspectManager.aspectOf().aroundClick(SendCodeClickProxy(arrayOf(this, p0, jp)).linkClosureAndJoinPoint(69648))
    }

}
