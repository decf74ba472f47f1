/*
 * Routes clicks on the shop-commission tab through AspectManager's around-click advice instead of
 * acting directly. onClick pairs a join point, built from a signature prepared once when the
 * companion object initializes, with the listener and view in a ShopCommissionClickClosure; if the
 * advice proceeds, the closure calls selectShopCommission, which shows page 0 of the container's
 * pager and marks that tab selected.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.view.View
import com.cyvilor.libaspect.AspectManager

internal class ShopCommissionClickListener(private val container: WithdrawContainerFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(signature, this, this, view)
        val aspect = AspectManager.aspectOf()
        // Nothing changes on screen unless aroundClick runs this closure.
        aspect.aroundClick(ShopCommissionClickClosure(arrayOf<Any?>(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var signature: org.aspectj.lang.JoinPoint.StaticPart? = null

        init {
            initSignature()
        }

        private fun initSignature() {
            val factory = org.aspectj.runtime.reflect.Factory(
                    "WithdrawContainerFragment.kt",
                    ShopCommissionClickListener::class.java
            )
            signature = factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                            "11",
                            "onClick",
                            "com.cyvilor.cmvip.module.personal.withdraw.WithdrawContainerFragment\$initView\$3",
                            "android.view.View",
                            "it",
                            "",
                            "void"
                    ),
                    87
            )
        }

        @JvmStatic
        fun selectShopCommission(listener: ShopCommissionClickListener, view: View, joinPoint: org.aspectj.lang.JoinPoint) {
            // setCurrentItem can also fire TabPageChangeListener, so the tab update may run twice.
            listener.container.peekViewPager().setCurrentItem(0)
            listener.container.onTabClicked(listener.container.peekTvShopCommission())
        }
    }
}
