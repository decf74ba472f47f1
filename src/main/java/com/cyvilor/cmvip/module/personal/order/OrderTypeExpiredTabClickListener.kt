/*
 * Reacts to taps on the Expired tab of OrderTypeFragment. onClick builds an AspectJ join point and
 * hands it, wrapped in OrderTypeExpiredTabJoinPoint, to the aroundClick advice of AspectManager.
 * handleClick then shows page 2 and highlights the Expired tab.
 */
package com.cyvilor.cmvip.module.personal.order

import android.view.View
import com.cyvilor.libaspect.AspectManager

internal class OrderTypeExpiredTabClickListener(private val fragment: OrderTypeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // The join point pairs the shared static part with this listener as both this and target,
        // and with the clicked view as its argument.
        val joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, v)
        // The aspect receives the closure and runs handleClick through it
        AspectManager.aspectOf().aroundClick(OrderTypeExpiredTabJoinPoint(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val staticPart: org.aspectj.lang.JoinPoint.StaticPart

        init {
            // Describes this onClick execution for the aspect
            val factory = org.aspectj.runtime.reflect.Factory("OrderTypeFragment.kt", OrderTypeExpiredTabClickListener::class.java)
            staticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.order.OrderTypeFragment\$initView\$5",
                            "android.view.View", "it", "", "void"), 100)
        }

        @JvmStatic
        fun handleClick(listener: OrderTypeExpiredTabClickListener, view: View, joinPoint: org.aspectj.lang.JoinPoint) {
            // Index 2 is orderExpiredFragment, the third page added in OrderTypeFragment.a, even
            // though that page was built with 3 as its last argument.
            listener.fragment.viewPagerOrderStatue.currentItem = 2
            listener.fragment.updateTabSelection(listener.fragment.tvStatueExpired)
        }
    }
}
