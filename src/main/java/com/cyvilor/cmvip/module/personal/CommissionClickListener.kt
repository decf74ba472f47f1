/*
 * Withdraw click of a commission page, routed through AspectManager's around-click advice. onClick
 * wraps the listener, the view and a new join point in a TrackedClickInvoker closure. onClickImpl
 * is the click body, which passes the host activity and this page's type to
 * checkWithdrawAvailable.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.cmvip.utilities.checkWithdrawAvailable
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * The withdraw button of a commission page; type is the page's commission type.
 */
class CommissionClickListener(private val fragment: CommissionFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val joinPoint = Factory.makeJP(staticPart, this, this, v)
        AspectManager.aspectOf().aroundClick(TrackedClickInvoker(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val staticPart: JoinPoint.StaticPart

        /**
         * The static part is made once when the companion loads, so it is set before any click.
         */
        init {
            val factory = Factory("CommissionFragment.kt", CommissionClickListener::class.java)
            staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.CommissionClickListener",
                    "android.view.View", "v", "", "void"), 74)
        }

        @JvmStatic
        fun onClickImpl(listener: CommissionClickListener, view: View, joinPoint: JoinPoint) {
            checkWithdrawAvailable(listener.fragment.requireActivity(), listener.type)
        }
    }
}
