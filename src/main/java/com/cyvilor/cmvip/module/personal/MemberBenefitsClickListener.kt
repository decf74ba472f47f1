/*
 * Sends clicks on the member benefits screen through the click aspect and then starts
 * ConfirmPayActivity. onClick builds a join point from the static part prepared in the companion,
 * packs it with the listener and view into a MemberBenefitsClickClosure, and passes that to
 * AspectManager.aroundClick. When the advice proceeds, the closure calls openConfirmPay, which
 * launches the activity with a plain intent carrying no extras.
 */
package com.cyvilor.cmvip.module.personal

import android.content.Intent
import android.view.View
import com.cyvilor.cmvip.module.order.ConfirmPayActivity
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class MemberBenefitsClickListener(val activity: MemberBenefitsActivity) :
    View.OnClickListener {
    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, it)
        AspectManager.aspectOf()
            .aroundClick(MemberBenefitsClickClosure(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Set once in the companion init, before any click can use it.
         */
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            initJoinPointStaticPart()
        }

        private fun initJoinPointStaticPart() {
            val factory = Factory("MemberBenefitsActivity.kt", MemberBenefitsClickListener::class.java)
            joinPointStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.cyvilor.cmvip.module.personal.MemberBenefitsActivity\$initVariables\$4",
                    "android.view.View", "it", "", "void"
                ),
                103
            )
        }

        @JvmStatic
        fun openConfirmPay(listener: MemberBenefitsClickListener, view: View?, joinPoint: JoinPoint?) {
            val intent = Intent(listener.activity, ConfirmPayActivity::class.java)
            listener.activity.startActivity(intent)
        }
    }
}
