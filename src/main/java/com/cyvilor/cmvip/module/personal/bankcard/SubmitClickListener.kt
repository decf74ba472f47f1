/*
 * Sends the bank-card submit button's clicks through AspectManager's aroundClick, which can
 * proceed to handleSubmitClick through SubmitClickClosure. The companion builds the static
 * pointcut once, when the class loads, and onClick combines it with this listener and the view
 * into a join point for each click. handleSubmitClick only reaches the owning activity, through
 * the target argument.
 */
package com.cyvilor.cmvip.module.personal.bankcard

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class SubmitClickListener(val activity: VipBindBankCardActivity) : View.OnClickListener {

    // The click is routed through the aspect, which proceeds to handleSubmitClick
    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(pointcut, this, this, it)
        AspectManager.aspectOf().aroundClick(
            SubmitClickClosure(arrayOf(this, it, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        @JvmStatic
        private var pointcut: JoinPoint.StaticPart? = null

        /**
         * This block must stay below the pointcut declaration, because a null initializer after it
         * would erase the value.
         */
        init {
            initJoinPoints()
        }

        @JvmStatic
        fun handleSubmitClick(
            target: SubmitClickListener,
            view: View,
            joinPoint: JoinPoint
        ) {
            // Validation and the request itself take place in
            // VipBindBankCardActivity.requestSubmit.
            target.activity.requestSubmit()
        }

        @JvmStatic
        private fun initJoinPoints() {
            val factory = Factory(
                "VipBindBankCardActivity.kt",
                SubmitClickListener::class.java
            )
            // The signature describes the onClick of VipBindBankCardActivity's subscribeOnUI
            // lambda, with a View parameter named it.
            pointcut = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.cyvilor.cmvip.module.personal.bankcard.VipBindBankCardActivity\$subscribeOnUI\$7",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ), 91
            )
        }
    }
}
