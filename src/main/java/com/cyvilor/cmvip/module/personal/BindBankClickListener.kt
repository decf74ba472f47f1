/*
 * Handles the bind-bank button click by sending it through the AspectManager click aspect before
 * the real work runs. onClick builds a JoinPoint from the static part prepared in the companion,
 * packs listener, view and join point into a BindBankClosure, and hands that closure to
 * aroundClick. The click body lives in bindBank, which is reached from the closure. bindBank
 * checks the form with checkInfo and then either submits it through vipService or shows the
 * validation message.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import com.cyvilor.libaspect.AspectManager
import io.github.evnevan.android.utilities.ToastUtils

class BindBankClickListener internal constructor(internal val activity: BindBankInfoActivity) : View.OnClickListener {

    override fun onClick(it: View) {
        // clickStaticPart is set by the companion's init, which runs the first time the companion
        // is touched, so it is ready by the time this line reads it.
        val joinPoint = Factory.makeJP(clickStaticPart, this, this, it)
        // The array order (listener, view, join point) must match the order in which the closure
        // casts its state back.
        AspectManager.aspectOf().aroundClick(BindBankClosure(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        @JvmStatic
        fun bindBank(listener: BindBankClickListener, view: View, joinPoint: JoinPoint) {
            run {
                // first is the pass flag and second is the message shown when the check fails;
                // this is the same check that BindBankTextWatcher uses to enable the button.
                val result = listener.activity.checkInfo()
                if (result.first) {
                    // The five form values are sent in this order, compose binds the request to
                    // the activity lifecycle, and BankBindResponseObserver handles the reply.
                    listener.activity.vipService.submitVerification(
                        listener.activity.bindName.inputText,
                        listener.activity.bindIDCard.inputText,
                        listener.activity.tvBankName.text.toString(),
                        listener.activity.bindCardNumber.inputText,
                        listener.activity.bindPhoneNumber.inputText
                    ).compose(NetworkServiceProvider.bindLifecycle(listener.activity))
                        .subscribe(BankBindResponseObserver(listener))
                } else {
                    ToastUtils.show(result.second)
                }
            }
        }

        @JvmStatic
        private fun initStaticPart() {
            val factory = Factory("BindBankInfoActivity.kt", BindBankClickListener::class.java)
            clickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.cyvilor.cmvip.module.personal.BindBankInfoActivity\$initView\$2",
                    "android.view.View", "it", "", "void"
                ),
                116
            )
        }

        // AspectJ Fields
        private lateinit var clickStaticPart: JoinPoint.StaticPart

        init {
            initStaticPart()
        }
    }
}
