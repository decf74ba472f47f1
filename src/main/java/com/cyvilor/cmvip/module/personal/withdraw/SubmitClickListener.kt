package com.cyvilor.cmvip.module.personal.withdraw

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.cmvip.utilities.isBankCardBound
import com.cyvilor.libaspect.AspectManager

internal class SubmitClickListener(internal val activity: WithdrawActivity) : View.OnClickListener {

    companion object {

        private var joinPointFactory: i.a.a.a_2.a_3? = null

        @JvmStatic
        fun submitWithdraw(submitClickListener: SubmitClickListener, v: View, joinPoint: i.a.a.a_2) {
            // Without a bound bank card nothing is submitted. The screen closes and bank-info
            // binding opens instead.
            if (isBankCardBound()) {
                submitClickListener.activity.model.withdraw(
                    submitClickListener.activity.bindPhoneNumberCode.inputText,
                    submitClickListener.activity.bindWithdraw.inputText.toDouble()
                )
                    .a(WithdrawSubmitCallback(submitClickListener))
            } else {
                submitClickListener.activity.finish()
                Navigator.openBindBankInfo()
            }
        }

        /**
         * Join point data is built once, when the companion initializes, before any click.
         */
        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = i.a.b.b.b_2("WithdrawActivity.kt", SubmitClickListener::class.java)
            joinPointFactory = factory
                .a("method-execution",
                    factory.a("11", "onClick", "com.cyvilor.cmvip.module.personal.withdraw.WithdrawActivity\$initView\$2", "android.view.View", "it", "", "void"),
                    159)
        }
    }

    /**
     * submitWithdraw is not called here. The click goes to AspectManager wrapped in
     * WithdrawClickInvocation, which calls it with this listener, the view and the join point.
     */
    override fun onClick(v: View) {
        try {
            AspectManager.aspectOf().aroundJoinPoint(
                WithdrawClickInvocation(
                    arrayOf(
                        this,
                        v,
                        i.a.b.b.b_2.a(joinPointFactory, this, this, v)
                    )
                )
                    .a(69648)
            )
        } catch (t: Throwable) {
            throw t
        }
    }
}
