package com.cyvilor.cmvip.module.personal.order

import android.view.View
import com.cyvilor.libaspect.AspectManager

/**
 * Keeps a reference to the fragment for as long as the tab view holds this listener.
 */
internal class OrderTypePaidTabClickListener(private val fragment: OrderTypeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val joinPoint = i.a.b.b.b_2.a(staticPart, this, this, v)
        // The aspect receives the closure and runs handleClick through it
        AspectManager.aspectOf().aroundOnClick(OrderTypePaidTabJoinPoint(arrayOf<Any?>(this, v, joinPoint)).a(69648))
    }

    companion object {
        private val staticPart: i.a.a.a_2.a_3

        init {
            // Describes this onClick execution for the aspect
            val factory = i.a.b.b.b_2("OrderTypeFragment.kt", OrderTypePaidTabClickListener::class.java)
            staticPart = factory.a("method-execution",
                    factory.a("11", "onClick", "com.cyvilor.cmvip.module.personal.order.OrderTypeFragment\$initView\$4",
                            "android.view.View", "it", "", "void"), 96)
        }

        @JvmStatic
        fun handleClick(listener: OrderTypePaidTabClickListener, view: View, joinPoint: i.a.a.a_2) {
            // Index 1 is orderPaidFragment's place in fragments, and that page loads status 1.
            listener.fragment.viewPagerOrderStatue.currentItem = 1
            listener.fragment.updateTabSelection(listener.fragment.tvStatuePaid)
        }
    }
}
