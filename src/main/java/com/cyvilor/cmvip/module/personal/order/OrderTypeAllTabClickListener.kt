/*
 * Reacts to taps on the All tab of OrderTypeFragment. onClick builds an AspectJ join point for the
 * tap and passes it, wrapped in OrderTypeAllTabJoinPoint, to the aroundClick advice of
 * AspectManager. The real work sits in handleClick, which shows page 0 and highlights the All tab.
 */
package com.cyvilor.cmvip.module.personal.order

import android.view.View
import com.cyvilor.libaspect.AspectManager

internal class OrderTypeAllTabClickListener(private val fragment: OrderTypeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, v)
        // The aspect receives the closure and runs handleClick through it
        AspectManager.aspectOf().aroundClick(OrderTypeAllTabJoinPoint(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Built once in the companion init and shared by every instance and every click.
         */
        private val staticPart: org.aspectj.lang.JoinPoint.StaticPart

        init {
            // Describes this onClick execution for the aspect
            val factory = org.aspectj.runtime.reflect.Factory("OrderTypeFragment.kt", OrderTypeAllTabClickListener::class.java)
            staticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.order.OrderTypeFragment\$initView\$3",
                            "android.view.View", "it", "", "void"), 92)
        }

        @JvmStatic
        fun handleClick(listener: OrderTypeAllTabClickListener, view: View, joinPoint: org.aspectj.lang.JoinPoint) {
            // Page 0 is orderAllFragment, the first entry added to fragments in
            // OrderTypeFragment.a.
            listener.fragment.viewPagerOrderStatue.currentItem = 0
            listener.fragment.updateTabSelection(listener.fragment.tvStatueAll)
        }
    }
}
