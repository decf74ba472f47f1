/*
 * Routes clicks on the promotion-reward tab through AspectManager's around-click advice instead of
 * acting directly. onClick pairs a join point, built from a signature prepared once when the
 * companion object initializes, with the listener and view in a PromotionRewardClickClosure; if
 * the advice proceeds, the closure calls selectPromotionReward, which shows page 1 of the
 * container's pager and marks that tab selected.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.view.View
import com.cyvilor.libaspect.AspectManager

internal class PromotionRewardClickListener(private val container: WithdrawContainerFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(signature, this, this, view)
        val aspect = AspectManager.aspectOf()
        // Nothing changes on screen unless aroundClick runs this closure.
        aspect.aroundClick(PromotionRewardClickClosure(arrayOf<Any?>(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var signature: org.aspectj.lang.JoinPoint.StaticPart? = null

        init {
            initSignature()
        }

        private fun initSignature() {
            val factory = org.aspectj.runtime.reflect.Factory("WithdrawContainerFragment.kt", PromotionRewardClickListener::class.java)
            signature = factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                            "11",
                            "onClick",
                            "com.cyvilor.cmvip.module.personal.withdraw.WithdrawContainerFragment\$initView\$4",
                            "android.view.View",
                            "it",
                            "",
                            "void"
                    ),
                    91
            )
        }

        @JvmStatic
        fun selectPromotionReward(listener: PromotionRewardClickListener, view: View, joinPoint: org.aspectj.lang.JoinPoint) {
            // setCurrentItem can also fire TabPageChangeListener, so the tab update may run twice.
            listener.container.peekViewPager().setCurrentItem(1)
            listener.container.onTabClicked(listener.container.peekTvPromotionReward())
        }
    }
}
