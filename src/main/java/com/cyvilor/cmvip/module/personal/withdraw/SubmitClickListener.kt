/*
 * Handles the withdraw submit click. onClick packs this listener, the view and a new JoinPoint
 * into a WithdrawClickInvocation and passes it to AspectManager's aroundClick; that invocation's
 * run calls submitWithdraw with the same three values. If a bank card is bound, submitWithdraw
 * sends the withdraw request, and WithdrawSubmitCallback receives the result. If none is bound, it
 * closes WithdrawActivity and opens the bank-info binding screen instead.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.cmvip.utilities.isBankCardBound
import com.cyvilor.libaspect.AspectManager

internal class SubmitClickListener(internal val activity: WithdrawActivity) : View.OnClickListener {

    companion object {

        private var joinPointFactory: org.aspectj.lang.JoinPoint.StaticPart? = null

        @JvmStatic
        fun submitWithdraw(submitClickListener: SubmitClickListener, v: View, joinPoint: org.aspectj.lang.JoinPoint) {
            if (isBankCardBound()) {
                submitClickListener.activity.model.withdraw(
                    submitClickListener.activity.bindPhoneNumberCode.inputText,
                    submitClickListener.activity.bindWithdraw.inputText.toDouble()
                )
                    .subscribe(WithdrawSubmitCallback(submitClickListener))
            } else {
                submitClickListener.activity.finish()
                Navigator.openBindBankInfo()
            }
        }

        /**
         * Fills joinPointFactory when the class is initialized, before any onClick reads it for
         * makeJP.
         */
        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = org.aspectj.runtime.reflect.Factory("WithdrawActivity.kt", SubmitClickListener::class.java)
            joinPointFactory = factory
                .makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.withdraw.WithdrawActivity\$initView\$2", "android.view.View", "it", "", "void"),
                    159)
        }
    }

    override fun onClick(v: View) {
        try {
            AspectManager.aspectOf().aroundClick(
                WithdrawClickInvocation(
                    arrayOf(
                        this,
                        v,
                        org.aspectj.runtime.reflect.Factory.makeJP(joinPointFactory, this, this, v)
                    )
                )
                    .linkClosureAndJoinPoint(69648)
            )
        } catch (t: Throwable) {
            throw t
        }
    }
}
