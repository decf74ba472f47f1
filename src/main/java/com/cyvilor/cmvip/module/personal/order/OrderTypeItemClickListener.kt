/*
 * Reacts to taps on a row of OrderTypeAdapter. onClick builds an AspectJ join point and hands it,
 * wrapped in OrderTypeItemClickJoinPoint, to the aroundClick advice of AspectManager. handleClick
 * then opens the personal order page for the order type mapped from the row position.
 */
package com.cyvilor.cmvip.module.personal.order

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager

/**
 * Holds only the row position set in OrderTypeAdapter.render; neither the view nor the adapter
 * data is consulted.
 */
internal class OrderTypeItemClickListener(private val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, v)
        // The aspect receives the closure and runs handleClick through it
        AspectManager.aspectOf().aroundClick(OrderTypeItemClickJoinPoint(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Built once in the companion init and shared by every instance and every click.
         */
        private val staticPart: org.aspectj.lang.JoinPoint.StaticPart

        init {
            // Describes this onClick execution for the aspect
            val factory = org.aspectj.runtime.reflect.Factory("OrderSelectorActivity.kt", OrderTypeItemClickListener::class.java)
            staticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.order.OrderTypeAdapter\$render\$1",
                            "android.view.View", "it", "", "void"), 68)
        }

        // Opens the personal order page with the order type that belongs to the clicked item
        @JvmStatic
        fun handleClick(listener: OrderTypeItemClickListener, view: View, joinPoint: org.aspectj.lang.JoinPoint) {
            // Positions map 0 to 3, 1 to 2, 2 to 0 and 3 to 1, so the first row opens type 3. Any
            // other position opens nothing.
            when (listener.position) {
                0 -> {
                    Navigator.openPersonalOrder(3)
                }
                1 -> {
                    Navigator.openPersonalOrder(2)
                }
                2 -> {
                    Navigator.openPersonalOrder(0)
                }
                3 -> {
                    Navigator.openPersonalOrder(1)
                }
            }
        }
    }
}
