/*
 * Reacts to taps on the Paid tab of OrderTypeFragment. onClick builds an AspectJ join point and
 * hands it, wrapped in OrderTypePaidTabJoinPoint, to the aroundClick advice of AspectManager.
 * handleClick then shows page 1 and highlights the Paid tab.
 */
package com.cyvilor.cmvip.module.personal.order

import android.view.View
import com.cyvilor.libaspect.AspectManager

internal class OrderTypePaidTabClickListener(private val fragment: OrderTypeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // The shared static part is combined with this listener as this and target, with the
        // tapped view as the single argument.
        val joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, v)
        // The aspect receives the closure and runs handleClick through it
        AspectManager.aspectOf().aroundClick(OrderTypePaidTabJoinPoint(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val staticPart: org.aspectj.lang.JoinPoint.StaticPart

        init {
            // Describes this onClick execution for the aspect
            val factory = org.aspectj.runtime.reflect.Factory("OrderTypeFragment.kt", OrderTypePaidTabClickListener::class.java)
            staticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.order.OrderTypeFragment\$initView\$4",
                            "android.view.View", "it", "", "void"), 96)
        }

        @JvmStatic
        fun handleClick(listener: OrderTypePaidTabClickListener, view: View, joinPoint: org.aspectj.lang.JoinPoint) {
            // Index 1 is orderPaidFragment, the second page added in OrderTypeFragment.a.
            listener.fragment.viewPagerOrderStatue.currentItem = 1
            listener.fragment.updateTabSelection(listener.fragment.tvStatuePaid)
        }
    }
}
